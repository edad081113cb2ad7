package welderex.hub

import android.content.Intent
import com.sina.weibo.sdk.openapi.IWBAPI

internal class WeiboShareResultHandler(private val wbApi: IWBAPI) : (Any?, Any?, Any?) -> Unit {
    /**
     * Only the third argument, the result Intent, is used. The first two must still be Numbers, or
     * the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p1 as Number).toInt()
        (p2 as Number).toInt()

        wbApi.doResultIntent(p3 as Intent?, WeiboShareHelper.shareCallback)
    }
}
