/*
 * ApiSpec client builder that creates a ModuleInstallClient, passing through the context, looper,
 * settings and both connection callbacks while dropping clientOptions.
 */
package welderex.hub;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiSpec.ClientBuilder {
   @Override
   public final ApiSpec.Client buildClient(Context context, Looper callbackLooper, ClientSettings clientSettings, ApiSpec.ClientOptions clientOptions, ConnectionHandler connectionCallbacks, FailureHandler connectionFailedListener) {
      return new ModuleInstallClient(context, callbackLooper, clientSettings, connectionCallbacks, connectionFailedListener);
   }
}
