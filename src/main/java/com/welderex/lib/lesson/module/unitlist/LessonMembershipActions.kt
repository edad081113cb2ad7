package com.welderex.lib.lesson.module.unitlist

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import welderex.hub.MembershipManager

/** Lesson purchase/login actions of the membership checker used by the lesson unit screens. */

/** Opens the account (login) module. */
fun MembershipManager.MembershipChecker.navigateToLogin(activity: Activity) {
    WelderexAccountModuleApi.openWelderexAccountModule(activity)
}

/** A logged-in (non-guest) user may try the lesson player. */
val MembershipManager.MembershipChecker.isStudent: Boolean
    get() = WelderexAppAccountApi.isLogin()

/**
 * Starts the WeChat payment of the chosen lesson price; the pay module refreshes the grants and
 * shows the result itself. Not logged in: opens the login first.
 */
fun MembershipManager.MembershipChecker.navigateToWxOrder(activity: FragmentActivity, priceInfo: LessonPriceInfo?) {
    val grant = priceInfo?.grant
    if (priceInfo == null || grant.isNullOrEmpty()) {
        WelderexLogApi.eLog("navigateToWxOrder() priceInfo without grant")
        return
    }
    if (!WelderexAppAccountApi.isLogin()) {
        navigateToLogin(activity)
        return
    }
    WelderexAppPayApi.startPay(activity, grant, "wxpay", priceInfo.price) { result ->
        WelderexLogApi.nLog("navigateToWxOrder() grant=$grant result=$result")
        // The lesson screens recheck the grants in onResume, after the payment page returns.
    }
}
