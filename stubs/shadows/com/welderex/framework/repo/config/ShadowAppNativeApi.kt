// Stand-in for the native library hdhublib (tokens and checks) as a Robolectric shadow of AppNativeApi.
// The hidden tokens and keys are not decoded or guessed: the data token (the hub database's key, which must
// have one) is an opaque value derived from the device's own data; the one-tap login, speech, log and share
// tokens answer empty. The debugger check reads this process's tracer from /proc. The signature check has no
// maker's certificate to compare with, so it fails as the missing library does (UnsatisfiedLinkError).
package com.welderex.framework.repo.config

import com.welderex.request.repo.deviceValue
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(value = AppNativeApi::class, isInAndroidSdk = false)
class ShadowAppNativeApi {

    @Implementation
    protected fun getaliauthtoken(atypeId: Int): String = ""

    @Implementation
    protected fun getaliappkey(isShangdi: Int, lang: Int): String = ""

    @Implementation
    protected fun getdatatoken(): String = deviceValue("datatoken")

    @Implementation
    protected fun getlogtoken(): String = ""

    @Implementation
    protected fun getsharetoken(): String = ""

    @Implementation
    protected fun isdebuggerattachedbyptrace(): Int =
        runCatching { File("/proc/self/status").readLines().first { it.startsWith("TracerPid:") }.substringAfter(':').trim().toInt() }
            .getOrDefault(0)

    @Implementation
    protected fun issignaturevalid(token: String): Int = throw UnsatisfiedLinkError("hdhublib: issignaturevalid")
}
