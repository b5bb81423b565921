/*
 * Base for a local Binder that serves one interface. The constructor registers the object under
 * descriptor so that a lookup in the same process can return it directly. onTransact checks the
 * caller's interface token before handing application codes to the subclass's dispatchTransaction.
 */
package codepro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder for one interface descriptor: transactions that carry it reach dispatchTransaction.
 */
public abstract class RemoteBase extends Binder implements IInterface {
    public final String descriptor;

    public RemoteBase(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes, which Binder handles itself without
        // a token check.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return dispatchTransaction(code, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
