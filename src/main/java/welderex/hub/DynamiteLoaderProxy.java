/*
 * Client-side binder proxy for the remote interface named in the constructor. Each method packs
 * its arguments into a data parcel in a fixed order, sends it with its own transaction code
 * through the base class, and wraps the strong binder read from the reply as an
 * ObjectWrapperHandle. The write order and the code together form the contract with the remote
 * end, so neither can change on one side alone. Each reply parcel is recycled only after the
 * binder has been read from it.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxyBase {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super("com.google.android.gms.dynamite.IDynamiteLoader", iBinder);
    }

    public final ObjectWrapperHandle createModuleContext(DetectRequest detectRequest, String name, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, detectRequest);
        data.writeString(name);
        data.writeInt(i);
        Parcel reply = transactAndGetReply(2, data);
        ObjectWrapperHandle result = ObjectWrapperHandle.Stub.asInterface(reply.readStrongBinder());
        // Recycling must come after readStrongBinder, because a recycled parcel can no longer be
        // read.
        reply.recycle();
        return result;
    }

    public final ObjectWrapperHandle createModuleContextWithFallback(DetectRequest detectRequest, String name, int i, DetectRequest secondRequest) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, detectRequest);
        data.writeString(name);
        data.writeInt(i);
        // The second request follows the same three leading values as createModuleContext, adding
        // one trailing interface to that layout.
        ParcelHelper.writeInterface(data, secondRequest);
        Parcel reply = transactAndGetReply(8, data);
        ObjectWrapperHandle result = ObjectWrapperHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectWrapperHandle loadModuleLocally(DetectRequest detectRequest, String name, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, detectRequest);
        data.writeString(name);
        data.writeInt(i);
        Parcel reply = transactAndGetReply(4, data);
        ObjectWrapperHandle result = ObjectWrapperHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectWrapperHandle loadModuleWithVersion(DetectRequest detectRequest, String name, boolean flag, long value) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, detectRequest);
        data.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, and must be read back the same
        // way on the remote side.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = transactAndGetReply(7, data);
        ObjectWrapperHandle result = ObjectWrapperHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
