package welderex.hub

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.welderex.log.api.WelderexLogApi

/**
 * 默认网络变化回调（Android 7.0 以上），与 AppNetworkChangeReceiver 规则相同：
 * 切换到/正在使用移动网络时 onConfirm，网络断开时 onCancel
 */
class AppNetworkCallback(private val flags: Int = 0) : ConnectivityManager.NetworkCallback() {
    private val tag = "AppNetworkCallback"
    var listener: ActionCallback? = null
    private var mobileConnected: Boolean? = null

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val isMobile = !isWifi && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        WelderexLogApi.debug(tag, "$tag->onCapabilitiesChanged() wifi=$isWifi mobile $mobileConnected->$isMobile flags=$flags")
        if (isMobile && mobileConnected != true) {
            WelderexLogApi.nLog("$tag->onCapabilitiesChanged() 切换到移动网络")
            listener?.onConfirm()
        }
        mobileConnected = isMobile
    }

    override fun onLost(network: Network) {
        WelderexLogApi.nLog("$tag->onLost() 当前网络异常")
        mobileConnected = false
        listener?.onCancel()
    }
}
