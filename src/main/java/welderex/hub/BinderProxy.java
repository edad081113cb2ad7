/*
 * Wraps an IBinder and its interface descriptor for subclass proxies. A call starts with
 * obtainRequestParcel, which writes the descriptor as the interface token, then goes either to
 * transactForReply when a result is read back or to transactOneway when only a thrown error
 * matters.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is always recycled. The caller must recycle the returned reply, which is
     * recycled here only on a failure. readException rethrows any error the remote side
     * wrote.
     */
    public final Parcel transactForReply(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags of 0 make the call block until the remote side has filled the reply.
            this.binder.transact(code, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RemoteException | RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Both parcels are recycled whatever happens, so no reply reaches the caller; readException
     * still turns an error written by the remote side into an exception here.
     */
    public final void transactOneway(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    public BinderProxy(String descriptor, IBinder binder) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
