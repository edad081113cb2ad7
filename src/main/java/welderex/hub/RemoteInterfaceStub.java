/*
 * Base Binder object that registers itself under an interface descriptor and passes incoming
 * transactions to an overridable handler.
 */
package welderex.hub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(final String descriptor) {
        // Lets queryLocalInterface with the same descriptor return this object to callers in the
        // same process.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(
            int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder's LAST_CALL_TRANSACTION. Codes above it go to Binder's own handling
        // first and reach handleTransaction only if that declines. Lower codes must carry a
        // matching interface token, or enforceInterface throws.
        if (code > 16777215) {
            if (RemoteInterfaceStub.super.onTransact(
                    code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply);
    }

    /**
     * Returns false by default, so the code counts as unhandled; it is public and non-final, so a
     * subclass can supply the dispatch.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
