/*
 * Wraps one ProgressDialog with the app's loading text behind the LoadAdInterface calls, so ad
 * code can raise and clear it.
 */
package codepro;

import android.app.Activity;
import android.app.ProgressDialog;

import com.syvemex.learnukrainian.R;

/**
 * A plain loading dialog shown while an ad loads.
 */
public class AdLoadingDialog implements LoadAdInterface {
    public final ProgressDialog dialog;

    public AdLoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        // The back key cannot close it; hideLoading is what takes it down, and dismissing only
        // while it shows makes repeat calls harmless.
        dialog.setCancelable(false);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
