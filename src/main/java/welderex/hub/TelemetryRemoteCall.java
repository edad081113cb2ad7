/*
 * Sends one TelemetryData record to the telemetry service over Binder, then completes the task
 * passed to deliver with a null result.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryRemoteCall implements ResultCallback2 {
    public final TelemetryData telemetryData;

    public TelemetryRemoteCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void deliver(ClientApi.Client client, Object obj) throws RemoteException {
        TelemetryClient2 telemetryClient2 = (TelemetryClient2) client;
        TaskImpl taskImpl = (TaskImpl) obj;
        ClientApi clientApi = TelemetryClient.API;
        TelemetryServiceProxy serviceProxy = (TelemetryServiceProxy) telemetryClient2.getService();
        Parcel parcel = serviceProxy.obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, telemetryData);
        try {
            // Uses transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, so no reply parcel is
            // requested. The parcel is recycled whether or not transact throws.
            serviceProxy.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        // Reached only if transact did not throw; a RemoteException propagates and leaves the task
        // uncompleted here.
        taskImpl.impl.setResult(null);
    }
}
