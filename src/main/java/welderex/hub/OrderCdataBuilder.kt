/*
 * Builds the JSON payload of an order request by writing into a JSONObject that the caller
 * supplies. Fixed fields come first, then payment flags chosen by ctype, then cert and grant from
 * the auth API, then the coupon fields. A non-empty appCoupon is sent as given. Only when
 * appCoupon is null and limited-time discounts are supported is a cached generated coupon looked
 * up for the first grant, and it is added only if it matches this order. That lookup needs grants
 * to be non-empty.
 */
package welderex.hub

import welderex.hub.PromotionCache.PromotionCacheKeys
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fills the request data of an order request.
 */
internal class OrderCdataBuilder(
    private val grants: List<String>,
    private val ctype: String?,
    private val quantity: String?,
    private val unlimited: Boolean?,
    private val coupons: JSONArray?,
    private val upCoupon: Boolean,
    private val upCouponCert: String?,
    private val appCoupon: String?
                                ) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "get")
        cdata.put("nowwp", 1)
        cdata.put("vivopay", 2)
        val grantsJsonArray = JSONArray()
        grants.forEach {
            grantsJsonArray.put(it)
        }
        // Grants are copied in order and duplicates are kept.
        cdata.put("grants", grantsJsonArray)
        // ctype is put even when null; org.json's put with a null value removes the key instead.
        cdata.put("ctype", ctype)
        if (!quantity.isNullOrEmpty()) {
            cdata.put("quantity", quantity)
        }
        // An empty coupons array is left out of the payload.
        coupons?.run {
            if (this.length() > 0) {
                cdata.put("coupons", this)
            }
        }

        // For example, ctype "alipay" adds alipay=2, and "huaweipay" or "huawei_agreement" add
        // huaweipay=6; any other ctype adds neither.
        if (ctype == "alipay") {
            cdata.put("alipay", 2)
        }
        if (ctype == "huaweipay"
            || ctype == "huawei_agreement"
        ) {
            cdata.put("huaweipay", 6)
        }
        unlimited?.run {
            cdata.put("unlimited", this)
        }
        // cert and grant are sent only when auth info exists for the app grant.
        val authInfo = WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.appGrant)
        if (authInfo != null) {
            cdata.put("cert", authInfo.cert)
            cdata.put("grant", authInfo.grant)
        }
        if (upCoupon) {
            cdata.put("upcoupon", true)
        }
        if (!upCouponCert.isNullOrEmpty()) {
            cdata.put("upcouponCert", upCouponCert)
        }
        // An empty-string appCoupon is not sent and does not trigger the cached lookup, because
        // the else branch requires null.
        if (!appCoupon.isNullOrEmpty()) {
            appCoupon.run {
                cdata.put("appcoupon", this)
            }
        } else if (appCoupon == null && WelderexAppEnvApi.isLimitedTimeDiscountSupported()) {
            val genCouponBean =
                PromotionCacheKeys.getLimitedTimePurchaseGenCoupon(
                    grants.first()
                                                                       )
            genCouponBean?.run {
                var matchCoupon = false
                // applyall "1" makes the coupon apply to any order.
                if (applyall == "1") { //apply all.
                    matchCoupon = true
                } else { // grant, unlimited and quantity must all match
                    applylist?.forEach {
                        // Example: an entry with grant "g1", unlimited null and quantity 3 matches
                        // grants[0]="g1", unlimited false or null and quantity "3"; null and false
                        // count the same on both sides, and a null entry quantity matches only a
                        // null quantity.
                        if (it.grant == grants[0]
                            && this@OrderCdataBuilder.unlimited == true == (it.unlimited == true)
                            && it.quantity?.toString() == quantity
                        ) {
                            matchCoupon = true
                            // This ends only the current lambda call, so later entries are still
                            // checked, but they cannot reset the flag.
                            return@forEach
                        }
                    }
                }
                if (!matchCoupon) {
                    WelderexLogApi.dLog("[limit-time] order() coupon not match nid=$nid applyall=${applyall} grant=${grants[0]} unlimited=${unlimited} quantity=${quantity}")
                    // Leaves invoke with the fields already put kept; only nid and appcoupon are
                    // omitted.
                    return
                }
                // nid and appcoupon are sent together or not at all.
                if (!appcoupon.isNullOrEmpty() && !nid.isNullOrEmpty()) {
                    cdata.put("nid", nid)
                    cdata.put("appcoupon", appcoupon)
                }
            }
        }
    }
}
