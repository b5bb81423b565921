// Stand-in for the ads SDK's interstitial ad: no ad is ever served, so every load ends in the
// load-failed callback with a no-fill error, delivered on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }

    public void show(Activity activity) {
    }

    /**
     * Callback dropped, never fired, unlike the SDK.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }
}
