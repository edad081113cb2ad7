/*
 * Builder whose buildClient creates a TelemetryClient2 from all of its arguments. clientOptions is
 * cast to StringKey, so options of any other type throw ClassCastException.
 */
package welderex.hub;

import android.content.Context;
import android.os.Looper;

public final class EngineFactory extends ClientApi.ClientBuilder {
  @Override
  public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ClientApi.ClientOptions clientOptions, ConnectionCallback connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
    return new TelemetryClient2(context, looper, clientSettings, (StringKey) clientOptions, connectionCallbacks, connectionFailedListener);
  }
}
