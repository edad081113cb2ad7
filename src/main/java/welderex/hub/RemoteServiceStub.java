package welderex.hub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder interfaces. Subclasses override {@link #handleTransaction}
 * to implement their calls.
 */

public class RemoteServiceStub extends Binder implements IInterface {

    public RemoteServiceStub(final String interfaceType) {
        attachInterface(this, interfaceType);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {

        if(code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(code, data, reply);
    }

    /**
     * Override this method to handle incoming call transactions in your custom stub.
     *
     * @param code the transaction code to identify the method to handle.
     * @param data the incoming Parcel data.
     * @param reply the outgoing Parcel data.
     * @return true to indicate a successfully handled transaction; otherwise false.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {

        throw new NullPointerException();
    }
}
