/*
 * Client-side Binder helper. newParcelWithToken builds a request headed by the interface
 * descriptor. transactForResult or transactVoid then sends it synchronously with flags 0 and
 * rethrows any exception the service wrote into the reply. Both transaction methods recycle the
 * request parcel, so it must not be reused after the call.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteServiceProxy(String descriptor, IBinder remote) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newParcelWithToken() {
        Parcel obtain = Parcel.obtain();
        // The descriptor token lets the receiving binder check that the request is meant for its
        // interface.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is always recycled. On success the caller must recycle the reply, while an
     * error recycles the reply before rethrowing.
     */
    public final Parcel transactForResult(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            // readException throws here when the remote side reported an exception, and the catch
            // below recycles the reply.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            // The reply is only checked for a reported exception. Any data it carries is discarded
            // when it is recycled.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
