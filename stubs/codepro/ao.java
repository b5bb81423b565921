// Stand-in for the ads SDK's full-screen content callback.
package codepro;

public abstract class ao {
    public void a() {
    }

    public void b() {
    }

    public void c(j0 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
