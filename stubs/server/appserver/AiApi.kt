// App-server stand-in (AppServer.kt), input and AI area: the speech-engine token (cms. nls.php).
package appserver

import java.util.UUID

object AiApi : Area {
    override fun routes(r: Routes) {
        // WelderexAppRequestApi.initAliyunToken: a token for the speech engine, valid for a day (expireTime in seconds)
        r.on("cms.", "nls.php") { call ->
            if (call.cid == null) fail(-17, "cid is required")
            else ok("token" to mapOf("id" to UUID.randomUUID().toString().replace("-", ""), "expireTime" to System.currentTimeMillis() / 1000 + 86400))
        }
    }
}
