/*
 * Client for the Play services client telemetry service. The START action and the descriptor name
 * the service, createServiceInterface turns the returned binder into a TelemetryServiceProxy, and
 * each service request carries the options' api string as an extra.
 */
package welderex.hub;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class TelemetryClient2 extends ServiceClientBase {
    public final StringKey telemetryOptions;

    public TelemetryClient2(Context context, Looper looper, o90 settings, StringKey stringKey, ConnectionCallback connectionCallback, FailureListener failureListener) {
        // Passes a fixed 270 to the base constructor, along with the settings and both callbacks.
        super(context, looper, 270, settings, connectionCallback, failureListener);
        this.telemetryOptions = stringKey;
    }

    @Override
    public final int minApkVersion() {
        return 203400000;
    }

    @Override
    @Nullable
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local interface that is already a TelemetryServiceProxy, as happens within the same
        // process, is reused; otherwise the binder is wrapped in a new proxy.
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] apiFeatures() {
        return TelemetryFeatures.features;
    }

    @Override
    public final Bundle serviceRequestExtras() {
        StringKey stringKey = this.telemetryOptions;
        Bundle bundle = new Bundle();
        String str = stringKey.value;
        // The api key is added only when value is non-null; otherwise an empty Bundle is sent.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    @NonNull
    public final String serviceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String startServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }
}
