// App-server stand-in (AppServer.kt), shop area: a signed-in user's delivery addresses (mall. malladdress.php:
// getaddresslist, addaddress, updateaddress, deladdress), kept in ServerState's "addresses" table by uid.
package appserver

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

object ShopApi : Area {
    private val lastAddress = AtomicLong(500000)

    private val fields = listOf("name", "mob", "province", "city", "area", "details")

    /** The addresses of [uid] by address_id. */
    fun addresses(uid: String): JsonObject = ServerState.table("addresses").getOrPut(uid) { JsonObject() }

    override fun routes(r: Routes) {
        // AddressListHelper.fetchAddresses, SaveAddressTask (AddressJsonBuilder), EditAddressScreens updateAddress/deleteAddress
        r.on("mall.", "malladdress.php") { call ->
            val uid = call.signedInUid ?: return@on fail(0, "please sign in")
            val held = addresses(uid)
            val id = call.str("address_id")
            when (call.str("action")) {
                "getaddresslist" -> ok("list" to held.entrySet().map { it.value })
                "addaddress", "updateaddress" -> {
                    val old = id?.let { held.getAsJsonObject(it) }
                    when {
                        call.str("action") == "updateaddress" && old == null -> fail(0, "no such address")
                        fields.any { call.str(it).isNullOrEmpty() } -> fail(0, "address incomplete")
                        else -> {
                            val address = old ?: JsonObject().apply {
                                addProperty("address_id", lastAddress.incrementAndGet().toString())
                                addProperty("uid", uid)
                                addProperty("created", (System.currentTimeMillis() / 1000).toString())
                                addProperty("defaultAddress", 0)
                            }
                            fields.forEach { address.addProperty(it, call.str(it)) }
                            held.add(address.get("address_id").asString, address)
                            ok("address_id" to address.get("address_id").asString)
                        }
                    }
                }
                "deladdress" -> if (id != null && held.remove(id) != null) ok("address_id" to id) else fail(0, "no such address")
                else -> fail(0, "unknown action")
            }
        }
    }
}
