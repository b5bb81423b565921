// Stand-in for the ads SDK's load error.
package codepro;

public final class cv extends j0 {
    public cv(int code, String message) {
        super(code, message);
    }
}
