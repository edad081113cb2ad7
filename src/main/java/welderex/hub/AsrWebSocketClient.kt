/*
 * Plugs the ASR socket settings into AbstractWebSocketClient's hooks. The default URI comes from
 * the request API, while an assigned URI is stored in and read back from the env API. The cookie
 * and message encoding and decoding go to WelderexAsrTool, and connection callbacks go to the
 * application or the tracker.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.tools.AppSocketMessageInfo
import com.welderex.tools.WelderexAsrTool

//Asr web socket client
class AsrWebSocketClient: AbstractWebSocketClient() {
    override val defaultWebSocketUri: String? get() {
        // Both arguments are null; if no URI object comes back, the safe call yields a null
        // default.
        return WelderexAppRequestApi.getWebSocketUri(null, null)?.chan
    }

    override fun setWebSocketUri(uri: String?) {
        WelderexAppEnvApi.setWebSocketUri( uri )
    }

    override val cookie: String? get() {
        return WelderexAsrTool.configWebSocketCk()
    }

    override fun decodeMessage(data: ByteArray):  AppSocketMessageInfo? {

        return WelderexAsrTool.decodeWebSocketMessage( data )
    }

    override fun encodeMessage(data: ByteArray):  AppSocketMessageInfo? {

       return WelderexAsrTool.encodeWebSocketMessage( data )
    }

    /**
     * Reads from WelderexAppEnvApi, which setWebSocketUri writes to, unlike the default URI.
     */
    override val webSocketUri2: String? get() {
        return WelderexAppEnvApi.getWebSocketUri()
    }

    override fun onConnectFailed() {
        // A failed connection still calls onAppReady, so app startup does not wait on the socket.
        AppBaseApplication.getInstance().onAppReady()
    }

    override fun onConnectionReset() {

    }

    override fun onEventReceived(response: HashMap<String, String>) {

        // The whole event map is handed to the application unchanged.
        AppBaseApplication.getInstance().configureParams(response)
    }

    override fun onSessionIdReceived( sequenceId: String) {
        // The session id is reported under a fixed event code.
        ConfigFlag.tracker.report( "0045", sequenceId )
    }
}
