/*
 * Application-wide helper that the rest of the app reaches through the static instance set in
 * onCreate, so getInstance returns null until the application has been created. It starts the
 * mobile ads SDK, loads banner and interstitial ads, opens store pages and the share sheet, plays
 * raw sound resources through one shared static MediaPlayer, and slides a layout in or out.
 * playRawResource calls stopSound before creating a player, so sounds started through it do not
 * overlap in mediaPlayer.
 */
package com.syvemex.learnukrainian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import codepro.InterstitialAdLoaderListener;
import codepro.LoadAdInterface;
import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;

import com.syvemex.learnukrainian.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppController extends MultiDexApplication {

    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Assigned only in onCreate here; null until the application has been created.
     */
    public static AppController instance;
    /**
     * Shared by every caller: playRawResource stores the player it creates here, and stopSound
     * stops it, releases it and sets the field to null.
     */
    public static MediaPlayer mediaPlayer;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getInstance is non-null for the rest of onCreate and afterwards.
        instance = this;

        // Starts the ads SDK at application start; the completion listener ignores the status, so
        // nothing here waits for initialization to finish.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {}
                });
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install receives this application.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void loadBannerAd(Context context, AdView banner_admob) {
        // Without a connection, no request is made and the banner is set to GONE, so it takes no
        // layout space.
        if (isNetworkAvailable()) {
            banner_admob.setVisibility(View.VISIBLE);

            // The SDK is initialized again with the caller's context before each banner request.
            MobileAds.initialize(context);
            AdRequest adRequest = new AdRequest.Builder().build();
            banner_admob.loadAd(adRequest);
        } else {
            banner_admob.setVisibility(View.GONE);
        }
    }

    public void loadInterstitialAd(final Activity activity, String ad_id_fullscreen, final LoadAdInterface load_ad_interface, final InterstitialAdLoaderListener mInterstitialAdLoaderListener) {
        // Both callbacks are used later; if either is null, the method returns without showing
        // loading or requesting an ad, so the caller never gets a result.
        if (load_ad_interface == null || mInterstitialAdLoaderListener == null) {
            return;
        }
        // The loading indicator is shown before the asynchronous load and hidden in both
        // onAdLoaded and onAdFailedToLoad.
        load_ad_interface.showLoading();
        // Loads with the application context but shows on the passed activity; the ad id is used
        // exactly as given.
        InterstitialAd.load(this,
                ad_id_fullscreen,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        load_ad_interface.hideLoading();

                        // The ad is shown as soon as it loads, on the activity given by the
                        // caller.
                        interstitialAd.show(activity);
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {}

                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        // The listener gets true here and on a failed show, so the caller
                                        // continues the same way whether the shown ad closed or
                                        // failed to show.
                                        mInterstitialAdLoaderListener.onResult(true);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        mInterstitialAdLoaderListener.onResult(true);
                                    }

                                    @Override
                                    public void onAdImpression() {}

                                    @Override
                                    public void onAdShowedFullScreenContent() {}
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        load_ad_interface.hideLoading();
                        // false reports that no ad was loaded, unlike the true sent after a shown
                        // ad closes or fails to show.
                        mInterstitialAdLoaderListener.onResult(false);
                    }
                });
    }

    public void rateApp() {
        // Opens the app's store listing through the market scheme; NEW_TASK is needed because the
        // activity is started from the application context, not from an Activity.
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback needs NEW_TASK too; it has no catch.
            startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                    "http://play.google.com/store/apps/details?id="
                                            + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openPublisherPage() {
        // Same market-then-web pattern as rateApp, but for a store search on a fixed publisher
        // name.
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + "ExampleDeveloper"));
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            // If no app handles the web link either, the ActivityNotFoundException reaches the
            // caller.
            startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                    "http://play.google.com/store/search?q=pub:" + "ExampleDeveloper")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void shareApp(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK is set on the inner send intent, while the chooser that wraps it is started
        // from the caller's context.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The shared text carries a web store link built from this package name, so it follows the
        // app id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, getString(R.string.item_nav_share)));
    }

    public void playRawResource(Context mContext, String audio_id) {
        // Releases any earlier player first, so a new sound replaces the old one instead of
        // playing over it.
        stopSound();
        // Looks up a raw resource by name; for example, audio_id "hello" finds the raw resource
        // named hello. An unknown name gives 0 and nothing plays, with the previous sound already
        // stopped.
        int AudioRawID = getResources().getIdentifier(audio_id, "raw", mContext.getPackageName());
        if (AudioRawID != 0) {
            mediaPlayer = MediaPlayer.create(mContext, AudioRawID);
            mediaPlayer.start();
        }
    }

    public void stopSound() {
        // A playing or finished player is stopped, released and cleared.
        if (mediaPlayer != null) {
            // An exception from stop or release is printed, and the field is still cleared below,
            // so the player is not reused.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
    }

    public void showLayoutSlideDown(Context context, View view) {
        // The passed view must contain a RelativeLayout with id rl_hide, which both slide methods
        // animate.
        RelativeLayout layout = view.findViewById(R.id.rl_hide);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {}

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationEnd(Animation animation) {
                        // The layout becomes VISIBLE only once the slide-down finishes.
                        layout.setVisibility(View.VISIBLE);
                    }
                });
        layout.startAnimation(animation);
    }

    public void hideLayoutSlideUp(Context context, View view) {
        RelativeLayout layout = view.findViewById(R.id.rl_hide);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        animation.setAnimationListener(
                new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {}

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationEnd(Animation animation) {
                        // The layout stays visible while it slides up and is set GONE only at the
                        // end, after which it takes no space.
                        layout.setVisibility(View.GONE);
                    }
                });
        layout.startAnimation(animation);
    }
}
