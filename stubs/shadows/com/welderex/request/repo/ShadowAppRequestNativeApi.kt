// Stand-in for the native library hdapplib (request keys) as a Robolectric shadow of AppRequestNativeApi.
// The real keys are hidden in the library and are not decoded or guessed: each getter answers an opaque
// value derived from this device's own data, so the request cipher (ShadowAppNcNativeApi) has the key it needs.
package com.welderex.request.repo

import android.os.Build
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.security.MessageDigest

@Implements(value = AppRequestNativeApi::class, isInAndroidSdk = false)
class ShadowAppRequestNativeApi {

    @Implementation
    protected fun getapkid(): String = deviceValue("apkid")

    @Implementation
    protected fun getsoftid(): String = deviceValue("softid")
}

/** An opaque value of this device's own data (id, build, package) and the purpose asked for; hex of a digest. */
fun deviceValue(vararg parts: String?): String {
    val app = RuntimeEnvironment.getApplication()
    val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    val data = listOf(androidId, Build.FINGERPRINT, app.packageName, *parts).joinToString("|")
    return MessageDigest.getInstance("SHA-256").digest(data.toByteArray()).joinToString("") { "%02x".format(it) }.take(32)
}
