package codepro;

import android.os.IBinder;

/**
 * A reward item that lives behind a remote binder.
 */
public final class RewardItemProxy implements RewardItemInterface {
    public final IBinder remote;

    public RewardItemProxy(IBinder remote) {
        // Only keeps the binder; no call is made on it here.
        this.remote = remote;
    }
}
