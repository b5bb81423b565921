// Stand-in for the ads SDK's interstitial load callback.
package codepro;

public abstract class ks {
    public void b(js interstitialAd) {
    }

    public void a(cv loadAdError) {
    }
}
