// Stand-in for the native library hdapplib's picture and audio keys, as a Robolectric shadow of AppConfigUtil's natives.
// The real keys are hidden in the library and are not decoded or guessed: each getter answers an opaque value of this
// device's own data (as the request keys do, ShadowAppRequestNativeApi), which the PDF page URLs carry.
package cn.telleto.android.digitize.config

import com.welderex.request.repo.deviceValue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = AppConfigUtil::class, isInAndroidSdk = false)
class ShadowAppConfigUtil {

    @Implementation
    protected fun getaudiokey1(): String = deviceValue("audiokey1")

    @Implementation
    protected fun getaudiokey2(): String = deviceValue("audiokey2")

    @Implementation
    protected fun getpicturekey1(): String = deviceValue("picturekey1")

    @Implementation
    protected fun getpicturekey2(): String = deviceValue("picturekey2")
}
