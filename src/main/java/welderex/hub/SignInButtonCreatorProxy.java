/*
 * Binder client proxy for the remote ISignInButtonCreator interface. It marshals a wrapper and a
 * zax value into a Parcel, makes transaction 2, and turns the returned binder into a
 * DynamicObjectHandle.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends BaseBinderProxy {
    public SignInButtonCreatorProxy(IBinder binder) {
        super("com.google.android.gms.common.internal.ISignInButtonCreator", binder);
    }

    public final DynamicObjectHandle createSignInButton(DynamicObjectWrapper wrapper, zax config) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelHelper.writeStrongInterface(data, wrapper);
        ParcelHelper.writeParcelable(data, config);
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is recycled before rethrowing. On success it must stay live
            // until its binder is read, so it is recycled only after asInterface, while finally
            // recycles the request parcel in every case.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        DynamicObjectHandle result = DynamicObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
