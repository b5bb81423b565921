// Stand-in for the ads SDK's MobileAds entry point: initialisation reports its status to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context) {
    }

    /**
     * Calls back synchronously, unlike the SDK.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
