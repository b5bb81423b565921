// Stand-in for the ads SDK's initialisation listener.
package codepro;

public interface n10 {
    void a(or status);
}
