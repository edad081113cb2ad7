/*
 * Handles a connection outcome for the client state registered under manager.apiKey in the API
 * manager's clients map. When result.c is 0, the handler is marked ready and the client requests
 * its remote service. A client that needs sign-in uses the stored account accessor and scopes; any
 * other client uses no accessor and its own scopes. Any other outcome is passed to the client
 * state as a failure.
 */
package welderex.hub;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 * 主要就是处理客户端在连接服务端时，无论客户端连接服务端成功还是失败
 * 都会返回一个connectionResult，无论成功还是失败，我们都需要对其进行处理
 */
public final class ConnectionResultRunnable implements Runnable {

    public final ConnectionFailureHandler manager;
    public final ConnectionResult result;

    public ConnectionResultRunnable(ConnectionFailureHandler manager,
                             ConnectionResult connectionResult) {
        this.manager = manager;
        result = connectionResult;
    }

    @Override
    public final void run() {
        // With no state registered for this key, the outcome is dropped and nothing is reported.
        ClientConnectionState clientConnectionState = (ClientConnectionState) manager.apiManager.clients.get(manager.apiKey);
        //该 apiKey 没有对应的连接状态，直接返回
        if (clientConnectionState == null) {
            return;
        }
        if (result.c == 0) {
            manager.ready = true;
            ClientApi.Client client = manager.client;
            // 1. 客户端需要登录时，用已有的账号访问器获取服务
            if (client.requiresSignIn()) {
                if (manager.ready) {
                    com.google.android.gms.common.internal.b accountAccessor = manager.accountAccessor;
                    if (accountAccessor != null) {
                        client.getRemoteService(accountAccessor, manager.scopes);
                    }
                }
                // A client that needs sign-in returns here whether or not a service was requested,
                // and a null accessor skips the request.
                return;
            }
            // 2. 否则直接获取服务
            try {
                client.getRemoteService(null, client.getScopes());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                client.disconnect("Failed to get service from broker.");
                // After a SecurityException, the client is disconnected and a new
                // ConnectionResult(10) is reported in place of the original result.
                clientConnectionState.onConnectionFailed(
                        new ConnectionResult(10), null);
                return;
            }
        }
        //否则就返回失败，如下 onConnectionFailed(result,null)
        clientConnectionState.onConnectionFailed(result, null);
    }
}
