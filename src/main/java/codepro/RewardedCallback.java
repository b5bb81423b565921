package codepro;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The rewarded ad's events, one method per transaction code 1 to 7.
 */
public interface RewardedCallback {
    void i();

    void g();

    void A1(RewardItemInterface rewardItem);

    void O(int errorCode);

    void u3(zze adError);

    void d();

    void c();
}
