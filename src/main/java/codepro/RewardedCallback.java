package codepro;

import com.google.android.gms.ads.internal.client.zze;

/**
 * The rewarded ad's events, one method per transaction code 1 to 7.
 */
public interface RewardedCallback {
    void onRewardedAdOpened();

    void onRewardedAdClosed();

    /**
     * The test expects code 3's binder to arrive wrapped in a RewardItemProxy.
     */
    void onUserEarnedReward(RewardItemInterface rewardItem);

    void onRewardedAdFailedToShow(int errorCode);

    void onRewardedAdFailedToShowWithError(zze adError);

    void onAdImpression();

    void onAdClicked();
}
