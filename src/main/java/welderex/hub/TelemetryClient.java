/*
 * API client that sends telemetry data through the "ClientTelemetry.API" binding. A single static
 * ClientApi, built from a client factory and binding, is shared by every instance. sendTelemetry
 * builds an ApiMethod that requires the telemetry feature, carries the data in a remote call and
 * submits it.
 */
package welderex.hub;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends ApiClient {
    public static final ClientApi API;

    static {
        ClientApi.ApiBinding binding = new ClientApi.ApiBinding<>();
        EngineFactory clientFactory = new EngineFactory();
        API = new ClientApi<>("ClientTelemetry.API", clientFactory, binding);
    }

    public TelemetryClient(Context context, StringKey stringKey) {
        super(context, API, stringKey, ApiClient.ClientOptions.DEFAULT);
    }

    public final TaskCompletion sendTelemetry(TelemetryData telemetryData) {
        ApiMethod.ApiMethodBuilder builder = new ApiMethod.ApiMethodBuilder<>();
        builder.features = new Feature[]{TelemetryFeatures.FEATURE};
        // Automatic resolution is turned off for this call.
        builder.autoResolve = false;
        builder.remoteCall = new TelemetryRemoteCall(telemetryData);
        return submit(2, builder.build());
    }
}
