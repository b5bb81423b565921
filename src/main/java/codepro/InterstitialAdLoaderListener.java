package codepro;

/**
 * Gets false when the ad failed to load, true once a shown ad closed or failed to show.
 */
public interface InterstitialAdLoaderListener {
    void onResult(Boolean started);
}
