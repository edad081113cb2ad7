/*
 * Receives client connection callbacks and routes each one. A successful connect attaches this
 * handler through clientApi, and a failure goes to connectionListener cast to
 * ConnectionFailureHandler. A suspension goes to the ApiConnection registered under that handler's
 * apiKey. The constructor records the context, main handler, client settings with their scopes,
 * and the default clock. clientApi and connectionListener are public and not set here, so they
 * must be assigned before any callback arrives.
 */
package welderex.hub;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class GmsConnectionHandler extends AbstractGmsClient implements GmsCallbacks.ConnectionCallbacks, GmsCallbacks.ConnectionFailedListener {
    public static final Clock DEFAULT_CLOCK = ClockDefaults.DEFAULT;
    public final ClientSettings clientSettings;
    public final Context context;
    public final Handler handler;
    public ViewCallback clientApi;
    public WorkerThreadMarker connectionListener;
    public final Clock clock;
    public final Set scopes;

    @WorkerThread
    public GmsConnectionHandler(Context context, MainHandler mainHandler, @NonNull ClientSettings clientSettings) {
        this.context = context;
        this.handler = mainHandler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.scopes;
        this.clock = DEFAULT_CLOCK;
    }

    /**
     * connectionListener must be a ConnectionFailureHandler; any other type throws
     * ClassCastException here.
     */
    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((ConnectionFailureHandler) this.connectionListener).handleConnectionFailure(connectionResult);
    }

    @Override
    @WorkerThread
    public final void onConnected() {
        this.clientApi.attach(this);
    }

    /**
     * If no connection is registered for the handler's apiKey, the suspension is dropped. When
     * failOnSuspend is set, the suspension becomes a failure with result code 17 instead of being
     * passed on.
     */
    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i) {
        ConnectionFailureHandler connectionFailureHandler = (ConnectionFailureHandler) this.connectionListener;
        ApiConnection connection = (ApiConnection) connectionFailureHandler.apiManager.connections.get(connectionFailureHandler.apiKey);
        if (connection != null) {
            if (connection.failOnSuspend) {
                connection.failConnection(new ConnectionResult(17));
            } else {
                connection.onConnectionSuspended(i);
            }
        }
    }
}
