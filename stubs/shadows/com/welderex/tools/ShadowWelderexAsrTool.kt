// Stand-in for the native library hdlib's speech-data coding, as a Robolectric shadow of WelderexAsrTool's natives.
// Like the request cipher stand-in, it passes data through: the recorded audio goes to the server as it is, and the
// server's answer comes back as it is. The client set-up reports success.
package com.welderex.tools

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = WelderexAsrTool::class, isInAndroidSdk = false)
class ShadowWelderexAsrTool {

    @Implementation
    protected fun encodeAudioData(asrmode: Int, datamode: Int, pcmData: ByteArray, dataLength: Int, ts: String, transcript: String?, reference: String?): ByteArray =
        pcmData.copyOf(dataLength)

    @Implementation
    protected fun decodeServerData(sdata: ByteArray, dataLength: Int, ts: String): ByteArray = sdata.copyOf(dataLength)

    @Implementation
    protected fun asrInitClient(atype: String, ver: String, cid: String, ts: String, salt: Int): Int = 0

    @Implementation
    protected fun asrReleaseClient(): Int = 0
}
