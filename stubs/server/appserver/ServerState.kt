// State of the app-server stand-in (AppServer.kt), shared by its areas, held in memory for the JVM's life.
// Each area keeps what it owns here or in its own object; others read it:
//   ServerState.clients[cid]            the devices getcid.php issued ids to (StartApi)
//   ServerState.table("accounts")[uid]  a JsonObject per account, {uid, auth, mob, ...} (account area)
//   ServerState.table("grants")[owner]  a JsonObject per owner (uid, else cid): {<grant id>: AppOrderInfo json}, the
//                                       entitlements verify.php answers; the pay area adds one when an order is paid
//   ServerState.table(name)             any other named table an area needs (orders, collections, ...)
// Files: dataDir (stubs/server: certificate, seed data, static files), filesDir (what the app uploads, under target/).
package appserver

import com.google.gson.JsonObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A device as getcid.php registered it. */
data class Client(val cid: String, val dtype: String?, val chn: String?, val adid: String?, val ver: String?, val mod: String?, val deviceType: String?)

object ServerState {
    val dataDir = File(System.getProperty("appserver.dir", "stubs/server"))
    val filesDir = File(System.getProperty("appserver.files", "target/appserver/files"))

    val clients = ConcurrentHashMap<String, Client>()

    private val tables = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()

    fun table(name: String): ConcurrentHashMap<String, JsonObject> = tables.getOrPut(name) { ConcurrentHashMap() }

    /** Append-only logs an area keeps (uploaded client logs, feedback, ...). */
    private val logs = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()

    fun log(name: String): MutableList<JsonObject> = logs.getOrPut(name) { CopyOnWriteArrayList() }
}
