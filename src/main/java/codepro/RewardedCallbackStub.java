/*
 * Binder stub for the rewarded-ad callback interface named in the constructor. dispatchTransaction
 * reads each transaction's arguments from the parcel and calls the matching callback. Codes 1 to 7
 * map in order to opened, closed, reward earned, failed to show with an int, failed to show with
 * an error object, impression and click.
 */
package codepro;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedCallbackStub extends RemoteBase implements RewardedCallback {
    public RewardedCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            onRewardedAdOpened();
        } else if (code == 2) {
            onRewardedAdClosed();
        } else if (code == 3) {
            // A null binder gives a null reward item; a local RewardItemInterface is used as is,
            // and any other binder is wrapped in a RewardItemProxy.
            IBinder readStrongBinder = parcel.readStrongBinder();
            RewardItemInterface rewardItem = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                if (queryLocalInterface instanceof RewardItemInterface) {
                    rewardItem = (RewardItemInterface) queryLocalInterface;
                } else {
                    rewardItem = new RewardItemProxy(readStrongBinder);
                }
            }
            ParcelUtil.enforceNoDataAvail(parcel);
            onUserEarnedReward(rewardItem);
        } else if (code == 4) {
            int readInt = parcel.readInt();
            ParcelUtil.enforceNoDataAvail(parcel);
            onRewardedAdFailedToShow(readInt);
        } else if (code == 5) {
            zze adError = ParcelUtil.readTypedObject(parcel, zze.CREATOR);
            ParcelUtil.enforceNoDataAvail(parcel);
            onRewardedAdFailedToShowWithError(adError);
        } else if (code == 6) {
            onAdImpression();
        } else if (code != 7) {
            return false;
        } else {
            onAdClicked();
        }
        // Written only after a handled code's callback returns; unknown codes return false above,
        // leaving the reply untouched.
        reply.writeNoException();
        return true;
    }
}
