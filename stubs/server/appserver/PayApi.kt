// App-server stand-in (AppServer.kt), pay area: the price list (pay. price_details.php, pricepage.php, from
// stubs/server/prices.json), orders (pay. order.php: created unpaid, cancelled), the payment service's notice that a
// payer paid (pay. alipay_notify.php, sent only by the Alipay stand-in when a test acts as the payer), store receipts
// (receipt_huawei_notify.php, receipt_honor_notify.php), trials (pay. experience.php: only a trial a test set), the
// coupons of limited-time offers (grant. addexpgethongbao.php; an order naming its coupon costs less) and activation
// codes (passport. activate.php: always refused). A paid order adds its grant to ServerState's "grants" table, which
// verify.php answers from.
package appserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

object PayApi : Area {
    val prices: JsonObject by lazy { JsonParser.parseString(File(ServerState.dataDir, "prices.json").readText()).asJsonObject }

    /** Orders by order_id: {order_id, owner, grant, ctype, quantity, unlimited, amount, status: unpaid|paid|cancelled}. */
    val orders get() = ServerState.table("orders")

    private val lastOrder = AtomicLong(System.currentTimeMillis() / 1000)

    private const val DAY = 24 * 3600L

    private fun now() = System.currentTimeMillis() / 1000

    /** The plan of [grant] an order names (quantity in months, or unlimited; naming neither, the plan at the item's own price), from the price list; an item with no plans (a course) is bought once, for good, at its price (a [member] at its vip_price, where it has one). */
    private fun plan(grant: String, quantity: String?, unlimited: Boolean, member: Boolean): JsonObject? =
        prices.getAsJsonObject("purchasable_items").getAsJsonObject(grant)?.let { item ->
            if (!item.has("quantity_subs")) toJson(mapOf("price" to (item.get("vip_price")?.takeIf { member } ?: item.get("price")).asString, "quantity" to 0, "unlimited" to true,
                "priceName" to item.get("title").asString)).asJsonObject
            else item.getAsJsonArray("quantity_subs").map { it.asJsonObject }.firstOrNull {
                if (unlimited) it.get("unlimited")?.asBoolean == true
                else if (quantity.isNullOrEmpty()) it.get("price").asString == item.get("price").asString
                else it.get("quantity").asString == quantity
            }
        }

    /** Whether [owner] holds the membership (4404224) at the server: a paid order of it, unexpired (a trial is no order). */
    private fun member(owner: String?) = owner?.let { ServerState.table("grants")[it]?.getAsJsonObject("4404224") }
        ?.let { it.has("order_id") && (it.get("expire")?.asLong ?: 0L) > now() } == true

    /** What the payment SDK of [ctype] is handed for an order (RequestHub order content, PayManager.start*Pay). */
    fun content(ctype: String, id: String, amount: String, title: String): String = when (ctype) {
        "wxpay" -> toJson(mapOf("appid" to "app", "partnerid" to "shop", "prepayid" to id, "packagevalue" to "Sign=WXPay",
            "noncestr" to UUID.randomUUID().toString(), "timestamp" to now(), "sign" to "")).toString()
        "huaweipay", "huawei_agreement", "honorpay", "honor_agreement" ->
            toJson(mapOf("productId" to title, "developerPayload" to id, "priceType" to 1)).toString()
        "vivoalipay", "vivowxpay" -> toJson(mapOf("orderAmount" to amount, "cpOrderNumber" to id, "productName" to title,
            "notifyUrl" to "https://pay.main-host.example/vivo_notify.php")).toString()
        else -> "out_trade_no=$id&total_amount=$amount&subject=$title&notify_url=https://pay.main-host.example/alipay_notify.php"
    }

    /** A new unpaid order of [owner] (order.php, mallorder.php): ids of shop orders start with 11 (WelderexAppEnvApi.isWelderexMallOrder). */
    fun newOrder(owner: String, fields: Map<String, Any?>, mall: Boolean = false): JsonObject {
        val id = (if (mall) "11" else "20") + lastOrder.incrementAndGet()
        return toJson(fields + mapOf("order_id" to id, "owner" to owner, "status" to "unpaid", "created" to now()))
            .asJsonObject.also { orders[id] = it }
    }

    /** The payment service tells the server an order was paid: the order is paid, and a shop order ships; a plan's grant is added. */
    fun paid(id: String): Boolean {
        val order = orders[id]?.takeIf { it.get("status").asString == "unpaid" } ?: return false
        order.addProperty("status", "paid")
        val grant = order.get("grant")?.asString ?: return true
        val held = ServerState.table("grants").getOrPut(order.get("owner").asString) { JsonObject() }
        val unlimited = order.get("unlimited")?.asBoolean == true
        val from = maxOf(now(), held.getAsJsonObject(grant)?.get("expire")?.asLong ?: 0L)
        val expire = if (unlimited) now() + 100 * 365 * DAY else from + order.get("quantity").asLong * 31 * DAY
        held.add(grant, toJson(mapOf("grant" to grant, "uid" to order.get("owner").asString, "order_id" to id, "status" to 1,
            "cert" to UUID.randomUUID().toString(), "created" to now().toString(), "expire" to expire, "ettl" to if (unlimited) 0 else expire)))
        return true
    }

    /** A trial of the membership for [owner] (uid, else cid), ending in [days] days: what a test sets; the server offers none by itself. */
    fun setTrial(owner: String, days: Int, grant: String = "4404224") {
        ServerState.table("grants").getOrPut(owner) { JsonObject() }.add(grant,
            toJson(mapOf("grant" to grant, "eperiod" to true, "ettl" to now() + days * DAY, "expire" to 0)))
    }

    override fun routes(r: Routes) {
        // NetworkApiRepo.updateHomeModulePrice2 / PricePageRepo.loadPriceInfo: the price list (ModuleHub keeps it with its md5)
        r.on("pay.", "price_details.php") { _ -> json(prices.deepCopy().apply { addProperty("md5", md5(prices.toString())) }) }
        // NetworkApiRepo.updatePricePages: the pay types taken and the price pages published (none)
        r.on("pay.", "pricepage.php") { _ -> ok("ctypes" to listOf("alipay", "wxpay", "qrpay"), "page_feedback" to emptyMap<String, Any>()) }
        // RequestHub.createOrder (OrderCdataBuilder) and WelderexAppRequestApi.cancelOrder
        r.on("pay.", "order.php") { call ->
            val owner = call.owner
            val order = call.str("order_id")?.let { orders[it] }
            val grant = call.json.getAsJsonArray("grants")?.firstOrNull()?.asString
            val unlimited = call.str("unlimited") == "true"
            val plan = grant?.let { plan(it, call.str("quantity"), unlimited, member(owner)) }
            when {
                owner == null -> fail(0, "no client id")
                call.str("action") == "cancel" ->
                    if (order == null || order.get("owner").asString != owner) fail(0, "no such order")
                    else if (order.get("status").asString != "unpaid") fail(0, "order is ${order.get("status").asString}")
                    else ok("order_id" to order.apply { addProperty("status", "cancelled") }.get("order_id").asString)
                plan == null -> fail(0, "no such plan")
                else -> {
                    // a coupon this user or device claimed for the offer the order names (nid, appcoupon) takes its discount off
                    val coupon = listOfNotNull(call.signedInUid, call.cid).mapNotNull { ServerState.table("coupons")["$it/${call.str("nid")}"] }
                        .firstOrNull { it.get("appcoupon").asString == call.str("appcoupon") }
                    val amount = (plan.get("price").asBigDecimal - (coupon?.get("discount")?.asBigDecimal ?: java.math.BigDecimal.ZERO)).toPlainString()
                    val made = newOrder(owner, mapOf("grant" to grant, "ctype" to call.str("ctype"), "quantity" to plan.get("quantity").asLong,
                        "unlimited" to (unlimited || plan.get("unlimited")?.asBoolean == true), "amount" to amount))
                    val id = made.get("order_id").asString
                    ok("order_id" to id, "content" to content(call.str("ctype").orEmpty(), id, amount, plan.get("priceName").asString))
                }
            }
        }
        // Alipay's notice to the order's notify_url (sent by the Alipay stand-in only when a test pays as the payer)
        r.on("pay.", "alipay_notify.php") { call ->
            val form = String(call.body).split('&').associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            if (form["trade_status"] == "TRADE_SUCCESS" && paid(form["out_trade_no"].orEmpty())) bytes("success".toByteArray(), "text/plain")
            else bytes("fail".toByteArray(), "text/plain")
        }
        // PayManager.handlePayResult: a store receipt counts only for an order the payment service reported paid
        listOf("receipt_huawei_notify.php", "receipt_honor_notify.php").forEach { api ->
            r.on("pay.", api) { call ->
                val order = call.str("order_id")?.let { orders[it] }
                if (order?.get("status")?.asString == "paid" && order.get("owner").asString == call.owner) ok("acc_str" to "", "renewStatus" to 0)
                else fail(0, "purchase not confirmed by the store")
            }
        }
        // WelderexAppRequestApi.experience: the trial this device or user holds (query 2, claim 1); none is made here
        r.on("pay.", "experience.php") { call ->
            val owner = call.str("pri_uid") ?: call.owner
            val trial = listOfNotNull(owner, call.cid).firstNotNullOfOrNull { ServerState.table("grants")[it]?.getAsJsonObject("4404224") }
                ?.takeIf { it.get("eperiod")?.asBoolean == true }
            if (trial == null) fail(0, "no trial period")
            else json(trial.deepCopy().apply { addProperty("state", 1); addProperty("servertime", now().toString()) })
        }
        // WelderexAppRequestApi.genCoupon (PromotionCache: a limited-time offer's coupon): the coupon an offer the server
        // publishes (HomeApi notice, its condition's startprice and orgprice) gives; one per owner and offer
        r.on("grant.", "addexpgethongbao.php") { call ->
            val nid = call.str("nid")
            val offer = HomeApi.notices.firstOrNull { it.get("nid")?.asString == nid }?.getAsJsonObject("condition")
            val price = offer?.get("startprice")?.asString
            val owner = call.owner
            if (owner == null || price == null) fail(0, "no coupon for this offer")
            else json(ServerState.table("coupons").getOrPut("$owner/$nid") {
                toJson(mapOf("appcoupon" to UUID.randomUUID().toString(), "grant" to call.str("grant"), "price" to price,
                    "discount" to (offer.get("orgprice").asString.toInt() - price.toInt()).toString(),
                    "purchasemsg" to offer.get("couponname")?.asString)).asJsonObject
            }.deepCopy().apply { addProperty("state", 1) })
        }
        // ActivateRequest: a licence check; this server refuses every code
        r.on("passport.", "activate.php") { call -> fail(0, "Activation code ${call.str("code").orEmpty()} is not valid") }
    }

    private fun md5(text: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
