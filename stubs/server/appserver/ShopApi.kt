// App-server stand-in (AppServer.kt), shop area: the goods it sells (stubs/server/goods.json) as the shop's pages read
// them (mall. mallconfig.php: gethomepage, getnoticepage, getgoodsinfo; the pages: stubs/server/files/cdn/mspay/shopping),
// a signed-in user's delivery addresses (mall. malladdress.php: getaddresslist, addaddress, updateaddress, deladdress),
// kept in ServerState's "addresses" table by uid, and the user's shop orders (mall. mallorder.php: get, close, cancel,
// delete, finish, getmylist, refresh), kept in PayApi's orders: made unpaid, paid only when the payment service says so
// (alipay_notify.php), shipped only when a test says so (ship), received when the user confirms it (finish).
package appserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.atomic.AtomicLong

object ShopApi : Area {
    private val lastAddress = AtomicLong(500000)

    private val fields = listOf("name", "mob", "province", "city", "area", "details")

    /** The addresses of [uid] by address_id. */
    fun addresses(uid: String): JsonObject = ServerState.table("addresses").getOrPut(uid) { JsonObject() }

    /** The goods on sale: goods_id, title, price (fen). */
    private val goods: List<JsonObject> by lazy {
        JsonParser.parseString(File(ServerState.dataDir, "goods.json").readText()).asJsonArray.map { it.asJsonObject }
    }

    private fun goods(id: String?) = goods.firstOrNull { it.get("goods_id").asString == id }

    /** OrderState's codes (ShopOrderInfo.status) of an order's payment state. */
    private val statuses = mapOf("unpaid" to 2, "paid" to 3, "shipped" to 4, "received" to 5, "cancelled" to 8)

    /** The shop ships the paid order [id] (a test's call): the user's list shows it awaiting receipt. */
    fun ship(id: String) = PayApi.orders[id]?.takeIf { it.get("status").asString == "paid" }?.addProperty("status", "shipped")

    override fun routes(r: Routes) {
        // MallWebRequestHandler.mallConfigBytes: what the shop's pages read (the answer goes to the page as it is)
        r.on("mall.", "mallconfig.php") { call ->
            when (call.str("action")) {
                "gethomepage" -> ok("list" to goods)
                "getnoticepage" -> {
                    val ids = Regex("[^\\[\\]\",\\s]+").findAll(call.str("goodslist").orEmpty()).map { it.value }.toSet()
                    ok("nid" to call.str("nid"), "list" to goods.filter { it.get("goods_id").asString in ids })
                }
                "getgoodsinfo" -> goods(call.str("goods_id"))?.let { json(it.deepCopy().apply { addProperty("state", 1) }) }
                    ?: fail(0, "no such goods")
                else -> fail(0, "unknown action")
            }
        }

        // PayManager.startPurchaseWithId (OrderItemParams: get), WelderexAppRequestApi.cancelOrder (close), ShopOrderSync
        // (cancel, delete; fetchOrder: getmylist, order_id), OrderPagingSource (OrderListParams: getmylist, page, pagesize, status;
        // 0 = all)
        r.on("mall.", "mallorder.php") { call ->
            val uid = call.signedInUid ?: return@on fail(0, "please sign in")
            val order = call.str("order_id")?.let { PayApi.orders[it] }?.takeIf { it.get("owner").asString == uid }
            when (call.str("action")) {
                "get" -> {
                    val item = goods(call.str("goods_id")) ?: return@on fail(0, "no such goods")
                    val address = call.str("address_id")?.let { addresses(uid).getAsJsonObject(it) }
                        ?: return@on fail(0, "please choose a delivery address")
                    val num = call.str("quantity")?.toIntOrNull() ?: 1
                    val amount = (item.get("price").asLong * num).toString()
                    val made = PayApi.newOrder(uid, mapOf("goods_id" to item.get("goods_id").asString, "title" to item.get("title").asString,
                        "price" to item.get("price").asString, "num" to num, "amount" to amount, "ctype" to call.str("ctype"),
                        "buyername" to address.get("name").asString, "buyermob" to address.get("mob").asString,
                        "province" to address.get("province").asString, "city" to address.get("city").asString,
                        "area" to address.get("area").asString, "address" to address.get("details").asString), mall = true)
                    val id = made.get("order_id").asString
                    ok("order_id" to id, "content" to PayApi.content(call.str("ctype").orEmpty(), id, amount, item.get("title").asString))
                }
                "close", "cancel" -> if (order == null || order.get("status").asString != "unpaid") fail(0, "no unpaid order ${call.str("order_id")}")
                    else ok("order_id" to order.apply { addProperty("status", "cancelled") }.get("order_id").asString)
                // the order leaves the user's list
                "delete" -> if (order == null) fail(0, "no order ${call.str("order_id")}")
                    else ok("order_id" to PayApi.orders.remove(order.get("order_id").asString)!!.get("order_id").asString)
                // the user confirms a shipped order's receipt (ShopOrderSync.finishOrder)
                "finish" -> if (order == null || order.get("status").asString != "shipped") fail(0, "no shipped order ${call.str("order_id")}")
                    else ok("order_id" to order.apply { addProperty("status", "received") }.get("order_id").asString)
                "getmylist" -> {
                    val status = call.str("status")?.toIntOrNull() ?: 0
                    val size = call.str("pagesize")?.toIntOrNull() ?: 10
                    val mine = PayApi.orders.values.filter { it.get("owner").asString == uid && it.get("order_id").asString.startsWith("11") }
                        .map { o -> o.deepCopy().apply { addProperty("status", statuses[o.get("status").asString]) } }
                        .filter { (status == 0 || it.get("status").asInt == status) && call.str("order_id").let { id -> id == null || id == it.get("order_id").asString } }
                        .sortedByDescending { it.get("created").asLong }
                    ok("list" to mine.drop((call.str("page")?.toIntOrNull() ?: 0) * size).take(size))
                }
                // OrderSync.syncOrderChangeNum: orders whose state changed since listed; states change here only when the
                // payment service, the shop (ship) or the user (finish) says so, so a refresh changes none
                "refresh" -> ok("changeNum" to 0)
                else -> fail(0, "unknown action")
            }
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
