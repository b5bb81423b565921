// Stand-in for the ads SDK's initialisation status: no adapter reports anything.
package codepro;

public final class or {
}
