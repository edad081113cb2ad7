package cn.telleto.android.digitize.module.init

import appserver.ServerState
import cn.telleto.android.digitize.AppStart
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.ObservableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerStartTest {

    /** The first launch gets its client id from the server (getcid.php), which registered this device, and the
     *  server's configuration (update.php, stubs/server/config.json: the home refreshes hourly). */
    @Test
    fun firstLaunchFetchesClientIdAndConfig() {
        AppStart.runToMainScreen { _, _ -> }
        assertTrue(AppStart.idleUntil { !WelderexAppEnvApi.clientId.isNullOrEmpty() })
        val client = ServerState.clients.getValue(WelderexAppEnvApi.clientId!!)
        assertEquals(WelderexAppEnvApi.atypeId.toString(), client.dtype)
        assertTrue(AppStart.idleUntil { val homeTtl by ObservableState("099", 0L); homeTtl == 3600L })
    }
}
