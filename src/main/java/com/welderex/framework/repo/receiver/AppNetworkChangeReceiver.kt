/*
 * Tracks connectivity across broadcasts by keeping the previous Wi-Fi and mobile states and
 * comparing them with the active network each time. It calls the listener's onConfirm when mobile
 * data becomes the active network. It calls onCancel when no network is active, or when a
 * connection returns after both states were false; in that case it also calls the application's
 * onNetworkResume.
 */
package com.welderex.framework.repo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActionCallback

class AppNetworkChangeReceiver : BroadcastReceiver() {
    val tag: String by lazy { "AppNetworkChangeReceiver" }
    /**
     * Null until the first broadcast is handled; afterwards both fields are set on every run, so
     * the "both known" branch below applies from the second broadcast on.
     */
    private var wifiConnected: Boolean? = null
    private var mobileConnected: Boolean? = null
    internal var listener: ActionCallback? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val api = WelderexLogApi
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeInfo = connectivityManager.activeNetworkInfo
            val isWifi = activeInfo?.type == ConnectivityManager.TYPE_WIFI
            // Any active network that is not Wi-Fi counts as mobile.
            val isMobile = if (isWifi) false else activeInfo != null
            api.debug(tag, "$tag->onReceive() wifi $wifiConnected->$isWifi mobile $mobileConnected->$isMobile")
            if (isMobile && mobileConnected == null) {
                api.nLog("$tag->onReceive() 当前使用的移动网络")
                listener?.onConfirm()
            } else if (isMobile && mobileConnected != true) {
                api.nLog("$tag->onReceive() 切换到移动网络")
                listener?.onConfirm()
            }
            if (!isWifi && !isMobile) {
                api.nLog("$tag->onReceive() 当前网络异常")
                listener?.onCancel()
            }
            if (mobileConnected != null && wifiConnected != null) {
                // Example: the previous broadcast had no network (both false) and Wi-Fi is now
                // active, so the listener gets onCancel and the application resumes.
                if (mobileConnected == false && wifiConnected == false && (isWifi || isMobile)) {
                    api.nLog("$tag->onReceive() 网络恢复")
                    listener?.onCancel()
                    AppBaseApplication.appApplication.onNetworkResume()
                }
            } else {
                api.nLog("$tag->onReceive() 当前网络正常")
            }
            mobileConnected = isMobile
            wifiConnected = isWifi
        } catch (ex: Exception) {
            api.exception(tag, ex)
        }
    }
}
