/*
 * Decides whether the user may use paid features, based on membership or purchased grants, and
 * offers a purchase dialog when they may not. The outer object mostly forwards to the nested
 * MembershipChecker, which asks WelderexAppAuthApi for order and authorization state. A lifetime
 * membership is an authorized membership order whose ettl is 0. checkPermission runs the given
 * action when the grant passes, and otherwise shows the purchase dialog on the current activity.
 */
package welderex.hub

import androidx.fragment.app.FragmentActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import org.json.JSONObject

object MembershipManager {
    val checker = MembershipChecker

    @JvmField
    val instance: MembershipManager = this

    fun isMembershipActive(grant: String?, expSkip: Boolean): Boolean = MembershipChecker.isMembershipActive(grant, expSkip)

    // 后面的参数来自带默认参数的调用形式，不参与判断
    fun isAuthorizedForGrant(grant: String?, mask: Int): Boolean = MembershipChecker.isAuthorizedForGrant(grant)

    /**
     * Uses the checker passed in rather than the nested object, so callers holding a
     * MembershipChecker reference route through it.
     */
    fun isAuthorizedForGrant(checker: MembershipChecker, grant: String?, mask: Int): Boolean = checker.isAuthorizedForGrant(grant)

    /** 是否有权限（会员或已购买 grant） */
    fun checkPermission(grant: String?): Boolean = MembershipChecker.isAuthorizedForGrant(grant)

    /** 有权限时执行 action，否则弹出会员购买 */
    fun checkPermission(grant: String?, action: () -> Unit) {
        // The false flag is the fromBanner argument of showVipDialog.
        if (checkPermission(grant)) action() else MembershipChecker.showVipDialog(grant, false)
    }

    fun handleGrant(grants: Array<String>) = MembershipChecker.authorizeAnyGrant(grants)
    /**
     * Lazily computed the first time it is read, as the simple class name of the MembershipChecker
     * object.
     */
    val tag: String by lazy { checker.javaClass.simpleName }
    /**
     * Holds the app's configured membership grant followed by a fixed second grant id.
     */
    val membershipGrants: Array<String> =
        arrayOf(WelderexAppEnvApi.appMembershipGrant, "2100481")
    var cachedConfig: JSONObject? = null

    object MembershipChecker {
        /** 会员购买弹框（在当前页面上弹出） */
        fun showVipDialog(dtype: String?, fromBanner: Boolean) {
            // The safe cast gives null when there is no current activity or it is not a
            // FragmentActivity, and that null is passed on to showPurchase.
            val activity = AppBaseApplication.getInstance().currentActivity as? FragmentActivity
            DictionaryPurchases.showPurchase(activity, 0)
        }

        /** 是否为有效会员（grant 为空时看应用会员） */
        fun checkVip(grant: String?): Boolean = isMembershipActive(grant ?: WelderexAppEnvApi.appMembershipGrant, false)

        /**
         * The result always comes from the app membership order. The grant argument matters only
         * when it is "5116". For example, an authorized order with ettl 365 gives true for most
         * grants, but for "5116" the result then depends only on the book-scan check.
         */
        fun isMembershipActive(grant: String?, expSkip: Boolean): Boolean {
            val orderInfo: AppOrderInfo? =
                WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.appMembershipGrant)
            var isAuthorize = WelderexAppAuthApi.isAuthorize(orderInfo, true)
            // The comparison is false when orderInfo is null, so a missing order never counts as
            // lifetime.
            val isLifetimeMemberValid = isAuthorize && orderInfo?.ettl == 0L
            // Grant 5116 is also granted by a lifetime membership or a one-year membership from book scan
            if (grant == "5116") {
                isAuthorize = isLifetimeMemberValid || WelderexAppAuthApi.isOneYearMembershipFromBookScan()
            }
            if (!isAuthorize) {
            }
            if (!isAuthorize && expSkip) {
            }
            return isAuthorize
        }

        fun authorizeAnyGrant(grants: Array<String>) {
            for (element in grants) {
                if (membershipGrants.contains(element)) break
            }
            var af = false
            // Stops at the first authorized grant. With an empty array, af stays false.
            for (element in grants) {
                af = WelderexAppAuthApi.isAuthorize(element, true)
                if (af) break
            }
            if (!af) {
            }
        }

        fun isGrantAuthorized(grantType: String?): Boolean {
            val isLockGrant = membershipGrants.contains(grantType)
            return WelderexAppAuthApi.isAuthorize(grantType, true)
        }

        /**
         * The asset path is picked by comparing atypeId with 8012.
         */
        val fontPath: String
            get() = if (WelderexAppEnvApi.atypeId == 8012) "font/wys_ehhe.ttf" else "font/wys_fycd.ttf"

        fun hasPerpetualMembership(): Boolean {
            val orderInfo: AppOrderInfo? =
                WelderexAppAuthApi.getOrderInfo(WelderexAppEnvApi.appMembershipGrant)
            return WelderexAppAuthApi.isAuthorize(orderInfo, true) && orderInfo?.ettl == 0L
        }

        /**
         * The `null as String?` cast selects the String overload of isAuthorize instead of the
         * AppOrderInfo one. A grant therefore passes if either the grant itself or the null grant
         * is authorized.
         */
        fun isAuthorizedForGrant(grant: String? = null): Boolean {
            return WelderexAppAuthApi.isAuthorize(
                grant,
                true
            ) || WelderexAppAuthApi.isAuthorize(null as String?, true)
        }
    }
}
