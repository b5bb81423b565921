// Stand-in for the ads SDK's ad error.
package codepro;

public class j0 {
    public final int code;
    public final String message;

    public j0(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
