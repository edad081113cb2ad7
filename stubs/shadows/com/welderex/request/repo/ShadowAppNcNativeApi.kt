// Stand-in for the native library hdnclib (the request cipher and hidden config) as a Robolectric shadow of
// AppNcNativeApi. No cipher is written: dcalc1/dcalc2 pass the data through, and dcalc2 sets the compression
// flag from the data itself (gzip data, as the word cache stores it, is flagged; plain data is not). The
// hidden domains, DNS data and HTTPDNS ids are not decoded or guessed: they answer empty. dcalc3 (the key of
// the app's Room databases, which must have one) answers an opaque value derived from the device's own data
// the caller passes (names from the package, the install's UUID and time).
package com.welderex.request.repo

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = AppNcNativeApi::class, isInAndroidSdk = false)
class ShadowAppNcNativeApi {

    @Implementation
    protected fun getsecondarydomain(isShangDii: Int): String = ""

    @Implementation
    protected fun getaliappid(isShangDii: Int): String = ""

    @Implementation
    protected fun getaliappkey(isShangDii: Int): String = ""

    @Implementation
    protected fun getmaindomain(isShangDii: Int): String = ""

    @Implementation
    protected fun getdnsdata(isShangDii: Int): String = ""

    @Implementation
    protected fun dcalc1(data: ByteArray?, dataLen: Int, key: String?, isGzip: Int, isLength: Int, isCrc: Int, isJpeg: Int, type: Int): ByteArray? =
        data?.copyOf(dataLen)

    @Implementation
    protected fun dcalc2(data: ByteArray?, dataLen: Int, key: String?, isGzip: IntArray?, type: Int): ByteArray? {
        val out = data?.copyOf(dataLen) ?: return null
        isGzip?.set(0, if (out.size > 1 && out[0] == 0x1f.toByte() && out[1] == 0x8b.toByte()) 1 else 0)
        return out
    }

    @Implementation
    protected fun dcalc3(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String? =
        deviceValue(first, second, third, fourth)
}
