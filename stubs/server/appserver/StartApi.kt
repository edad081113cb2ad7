// App-server stand-in (AppServer.kt), start area: the client id (uc. getcid.php).
package appserver

import java.util.concurrent.atomic.AtomicLong

object StartApi : Area {
    private val lastCid = AtomicLong(System.currentTimeMillis() / 1000)

    override fun routes(r: Routes) {
        // RequestHub.requestClientId: a device without an id asks for one; a device seen before (same ADID) gets its own back
        r.on("uc.", "getcid.php") { call ->
            val adid = call.str("ADID")
            if (call.str("token").isNullOrEmpty() || call.str("dtype").isNullOrEmpty()) {
                fail(0, "token and dtype are required")
            } else {
                val cid = ServerState.clients.values.firstOrNull { adid != null && it.adid == adid }?.cid
                    ?: lastCid.incrementAndGet().toString()
                ServerState.clients[cid] = Client(cid, call.str("dtype"), call.str("chn"), adid, call.str("ver"), call.str("mod"), call.str("deviceType"))
                ok("cid" to cid)
            }
        }
    }
}
