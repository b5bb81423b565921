// Stand-in for the ads SDK's interstitial ad: no ad is ever served, so every load ends in the
// load-failed callback with a no-fill error, delivered on the main thread.
package codepro;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class js {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void a(Context context, String adUnitId, q0 request, ks callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new cv(ERROR_CODE_NO_FILL, "No fill.")));
    }

    public void d(Activity activity) {
    }

    public void b(ao callback) {
    }
}
