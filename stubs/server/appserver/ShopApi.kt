// App-server stand-in (AppServer.kt), shop area: a signed-in user's delivery addresses (mall. malladdress.php:
// getaddresslist, addaddress, updateaddress, deladdress), kept in ServerState's "addresses" table by uid, and the
// user's shop orders (mall. mallorder.php getmylist), kept unpaid in PayApi's orders.
package appserver

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong

object ShopApi : Area {
    private val lastAddress = AtomicLong(500000)

    private val fields = listOf("name", "mob", "province", "city", "area", "details")

    /** The addresses of [uid] by address_id. */
    fun addresses(uid: String): JsonObject = ServerState.table("addresses").getOrPut(uid) { JsonObject() }

    /** A new unpaid order of [uid] for [num] of goods [goodsId] ([title], [amount] in fen), as the shop makes it. */
    fun order(uid: String, goodsId: String, title: String, num: Int, amount: String): JsonObject =
        PayApi.newOrder(uid, mapOf("goods_id" to goodsId, "title" to title, "num" to num, "amount" to amount), mall = true)

    /** OrderState's codes (ShopOrderInfo.status) of an order's payment state. */
    private val statuses = mapOf("unpaid" to 2, "paid" to 3, "cancelled" to 8)

    override fun routes(r: Routes) {
        // OrderPagingSource (OrderListParams: page, pagesize, status; 0 = all) and ShopOrderSync.fetchOrder (order_id)
        r.on("mall.", "mallorder.php") { call ->
            val uid = call.signedInUid ?: return@on fail(0, "please sign in")
            if (call.str("action") != "getmylist") return@on fail(0, "unknown action")
            val status = call.str("status")?.toIntOrNull() ?: 0
            val size = call.str("pagesize")?.toIntOrNull() ?: 10
            val mine = PayApi.orders.values.filter { it.get("owner").asString == uid && it.get("order_id").asString.startsWith("11") }
                .map { o -> o.deepCopy().apply { addProperty("status", statuses[o.get("status").asString]) } }
                .filter { (status == 0 || it.get("status").asInt == status) && call.str("order_id").let { id -> id == null || id == it.get("order_id").asString } }
                .sortedByDescending { it.get("created").asLong }
            ok("list" to mine.drop((call.str("page")?.toIntOrNull() ?: 0) * size).take(size))
        }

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
