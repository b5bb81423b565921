// Stand-in for the ads SDK's ad request and its builder.
package codepro;

public final class q0 {
    public static final class a {
        public q0 c() {
            return new q0();
        }
    }
}
