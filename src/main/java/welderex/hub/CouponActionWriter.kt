/*
 * Fills a caller-supplied JSON object with coupon request fields, mutating it in place: nid and
 * grant are always written, then the action is either "dilate", with its coupon payload, or "get".
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.GenCouponBean
import org.json.JSONArray
import org.json.JSONObject

class CouponActionWriter(
    private val nid: String,
    private val grant: String,
    private val appcoupon: String?,
    private val coupons: List<GenCouponBean>?,
    private val dilate: Boolean?,
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("nid", nid)
        cdata.put("grant", grant)

        // Only dilate == true combined with at least one non-empty coupon source gives "dilate"; a
        // false or null dilate, or both sources empty, gives "get", e.g. dilate=true,
        // appcoupon="", coupons=null.
        if (dilate == true) {
            if (!appcoupon.isNullOrEmpty() || !coupons.isNullOrEmpty()) {
                cdata.put("action", "dilate")
                // A non-empty coupon list takes precedence, and appcoupon is then not written at
                // all.
                if (!coupons.isNullOrEmpty()) {
                    cdata.put("dilatelistnew", JSONArray().also { array ->
                        for (coupon in coupons) {
                            // Coupons with a null grant are skipped, so dilatelistnew can be an
                            // empty array.
                            if (coupon.grant != null) {
                                val json = JSONObject()
                                json.put("grant", coupon.grant)
                                json.put("unlimited", coupon.unlimited)
                                json.put("quantity", coupon.quantity)
                                json.put("appcoupon", coupon.appcoupon)
                                array.put(json)
                            }
                        }
                    })
                } else if (!appcoupon.isNullOrEmpty()) {
                    cdata.put("appcoupon", appcoupon)
                }
            } else {
                cdata.put("action", "get")
            }
        } else {
            cdata.put("action", "get")
        }
    }
}
