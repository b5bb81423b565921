// Stand-in for the ads SDK's MobileAds entry point: initialisation reports its status to the listener.
package codepro;

import android.content.Context;

public final class py {
    public static void a(Context context) {
    }

    public static void b(Context context, n10 listener) {
        listener.a(new or());
    }
}
