/*
 * Client side of a Binder interface that returns a device identifier and reports whether the
 * service supports it. Stub.Proxy wraps a remote IBinder and turns each call into a transaction:
 * it writes the interface token, sends transaction code 1 or 3, rethrows any exception recorded in
 * the reply, and reads the result. Both parcels are recycled in finally, even when the call fails.
 */
package welderex.hub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    public static abstract class Stub extends Binder implements DeviceIdService {
        public static final int DEFAULT_VALUE = 0;

        public static final class Proxy implements DeviceIdService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override 
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, data, reply, 0);
                    // readException has to run before the result is read, because a remote failure
                    // is written at the start of the reply and is rethrown here instead of being
                    // read as the string.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override 
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int means supported; zero leaves the default false.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getDeviceId() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
