package codepro;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Maps incoming binder transaction codes 1 to 7 onto the callback methods.
 */
public abstract class RewardedCallbackStub extends RemoteBase implements RewardedCallback {
    public RewardedCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final boolean h5(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            i();
        } else if (code == 2) {
            g();
        } else if (code == 3) {
            // The reward item may be null; a local instance is used directly, otherwise the binder
            // is wrapped in a proxy.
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
            // Called after each argument is read and before its callback runs.
            ParcelUtil.c(parcel);
            A1(rewardItem);
        } else if (code == 4) {
            int readInt = parcel.readInt();
            ParcelUtil.c(parcel);
            O(readInt);
        } else if (code == 5) {
            zze adError = (zze) ParcelUtil.a(parcel, zze.CREATOR);
            ParcelUtil.c(parcel);
            u3(adError);
        } else if (code == 6) {
            d();
        } else if (code != 7) {
            return false;
        } else {
            c();
        }
        // Only handled codes write a no-exception reply.
        reply.writeNoException();
        return true;
    }
}
