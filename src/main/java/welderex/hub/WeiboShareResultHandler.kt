/*
 * Passes an activity result to the Weibo SDK with WeiboShareHelper.shareCallback. The request and
 * result codes are only cast, and the data is cast to a nullable Intent.
 */
package welderex.hub

import android.content.Intent
import com.sina.weibo.sdk.openapi.IWBAPI

internal class WeiboShareResultHandler(private val wbApi: IWBAPI) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(requestCode: Any?, resultCode: Any?, data: Any?) {
        (requestCode as Number).toInt()
        (resultCode as Number).toInt()

        wbApi.doResultIntent(data as Intent?, WeiboShareHelper.shareCallback)
    }
}
