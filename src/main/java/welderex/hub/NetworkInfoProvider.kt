package welderex.hub

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/** 当前活动网络的信息，取不到时为 null */
object NetworkInfoProvider {
    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
