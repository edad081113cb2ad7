/*
 * Wraps a native ASR codec library, loaded when the object is first used, behind Kotlin methods.
 * Every method that calls native code takes the same lock, so native calls made through these
 * wrappers never overlap. getWaveHeaderBuffer is plain Kotlin and takes no lock. Null input, and
 * empty input for audio and server data, returns null before reaching native code.
 */
package com.welderex.tools

import com.welderex.log.api.WelderexLogApi

object WelderexAsrTool {
    private val TAG by lazy { WelderexAsrTool::class.java.simpleName }
    /**
     * The lock is this string constant; string literals are interned, so any other code
     * synchronizing on an equal literal shares this lock.
     */
    private const val ASR_ACTIVATE_LOCK = "asr_activate_lock"

    init {
        // 加载 JNI 库
        runCatching {
            val msg = "[loadLibrary]"
            WelderexLogApi.nLog("[$TAG]$msg[hdlib]")
            // A failed load is only logged, so the object still initializes, and any later native
            // call fails with UnsatisfiedLinkError instead.
            System.loadLibrary("hdlib")
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }

    }


    // 初始化并返回 WebSocket ck
    fun configWebSocketCk(): String? = synchronized(ASR_ACTIVATE_LOCK) {
        initWebSocketCk()
    }

    /// 对服务端返回的数据进行解码
    /// 输入参数：data：返回的数据， ts：连接服务端的ts值（字符串）
    /// 返回值：解码后的数据，data 为空时返回 null
    fun decodeServerData(data: ByteArray?, ts: String): ByteArray? = synchronized(ASR_ACTIVATE_LOCK) {
        if (data == null || data.isEmpty()) {
            return@synchronized null
        }
        // With three arguments this call resolves to the private external overload, which also
        // receives the byte count.
        decodeServerData(data, data.size, ts)
    }

    // 将WebSocket数据转换成AppSocketMessageInfo
    fun decodeWebSocketMessage(content: ByteArray?): AppSocketMessageInfo? = synchronized(ASR_ACTIVATE_LOCK) {
        if (content == null) {
            return@synchronized null
        }
        // Only null is screened here; an empty array still goes to native code.
        decodeWebSocketData(content)
    }

    /// 对语音数据进行编码
    /// 输入参数：
    /// asrmode、datamode：模式参数
    /// pcmData：语音数据
    /// ts: 连接服务端的ts值
    /// transcript、reference：语音打分的参考文本
/// 返回值：发送给服务端的语音数据，pcmData 为空时返回 null
    fun encodeAudioData(asrmode:Int, datamode:Int, pcmData: ByteArray?, ts: String, transcript:String?, reference:String?): ByteArray? = synchronized(ASR_ACTIVATE_LOCK) {
        if (pcmData == null || pcmData.isEmpty()) {
            return@synchronized null
        }
        // The external overload gets pcmData.size as its length, e.g. 3200 bytes for 100 ms of 16
        // kHz mono 16-bit audio.
        encodeAudioData(asrmode, datamode, pcmData, pcmData.size, ts, transcript, reference)
    }

    // 将WebSocket数据编码成AppSocketMessageInfo
    fun encodeWebSocketMessage(content: ByteArray?): AppSocketMessageInfo? = synchronized(ASR_ACTIVATE_LOCK) {
        if (content == null) {
            return@synchronized null
        }
        encodeWebSocketData(content)
    }

    /// 为pcm数据加上wav头
    fun getWaveHeaderBuffer(totalAudioLen:Int, longSampleRate:Long, channels:Int, byteRate:Long): ByteArray {
//WAVE_FORMAT_PCM 16bit stereo
        val totalDataLen = totalAudioLen + 36
        val sampleRate = longSampleRate
        val chan = channels
        // totalDataLen is the RIFF chunk size: the 44-byte header minus the 8 bytes of 'RIFF' and
        // its size field, plus the audio. For example, 32000 audio bytes give 32036.
        val header = ByteArray(44)
        header[0] = 'R'.code.toByte() // RIFF
        header[1] = 'I'.code.toByte()
        header[2] = 'F'.code.toByte()
        header[3] = 'F'.code.toByte()
        // Multi-byte fields are written little-endian, low byte first.
        header[4] = (totalDataLen and 0xff).toByte() //数据大小
        header[5] = ((totalDataLen shr 8) and 0xff).toByte()
        header[6] = ((totalDataLen shr 16) and 0xff).toByte()
        header[7] = ((totalDataLen shr 24) and 0xff).toByte()
        header[8] = 'W'.code.toByte() //WAVE
        header[9] = 'A'.code.toByte()
        header[10] = 'V'.code.toByte()
        header[11] = 'E'.code.toByte()
        header[12] = 'f'.code.toByte() // 'fmt '
        header[13] = 'm'.code.toByte()
        header[14] = 't'.code.toByte()
        header[15] = ' '.code.toByte()
        header[16] = 16 // 4 bytes: size of 'fmt ' chunk
        header[17] = 0
        header[18] = 0
        header[19] = 0
        header[20] = 1 // format = 1
        header[21] = 0
        // Channels occupy one byte, with the next byte zero, so only counts up to 255 are
        // represented.
        header[22] = chan.toByte()
        header[23] = 0
        // For example, 16000 Hz (0x3E80) is written as 0x80, 0x3E, 0, 0.
        header[24] = (sampleRate and 0xff).toByte()
        header[25] = ((sampleRate shr 8) and 0xff).toByte()
        header[26] = ((sampleRate shr 16) and 0xff).toByte()
        header[27] = ((sampleRate shr 24) and 0xff).toByte()
        // byteRate is written as given, not derived. A consistent header needs sampleRate ×
        // channels × 2, e.g. 32000 for 16 kHz mono.
        header[28] = (byteRate and 0xff).toByte()
        header[29] = ((byteRate shr 8) and 0xff).toByte()
        header[30] = ((byteRate shr 16) and 0xff).toByte()
        header[31] = ((byteRate shr 24) and 0xff).toByte()
        // 16 bits per sample is fixed whatever channels is; block align follows channels.
        header[32] = (chan * 2).toByte() // block align
        header[33] = 0
        header[34] = 16
        header[35] = 0
        header[36] = 'd'.code.toByte()
        header[37] = 'a'.code.toByte()
        header[38] = 't'.code.toByte()
        header[39] = 'a'.code.toByte()
        header[40] = (totalAudioLen and 0xff).toByte()
        header[41] = ((totalAudioLen shr 8) and 0xff).toByte()
        header[42] = ((totalAudioLen shr 16) and 0xff).toByte()
        header[43] = ((totalAudioLen shr 24) and 0xff).toByte()
        return header
    }

    // 获取WebSocket ticket并输出日志
    fun getWebSocketMessageTicket() = synchronized(ASR_ACTIVATE_LOCK) {
        // The ticket is only written to the log; callers do not receive it.
        val messageTicket = getWebSocketTicket()
        WelderexLogApi.nLog("WelderexAsrTool->getWebSocketTicket() messageTicket=$messageTicket")
    }

    // 初始化ASR客户端，返回码为 0 表示成功
    fun initAsrEngine(atype: String, ver: String, cid: String, ts: String): Boolean = synchronized(ASR_ACTIVATE_LOCK) {
        // The salt is the current Unix time in seconds truncated to Int; any nonzero native return
        // code makes this false.
        val retCode = asrInitClient(atype, ver, cid, ts, (System.currentTimeMillis() / 1000).toInt())
        retCode == 0
    }

    // 释放ASR客户端本地资源
    fun releaseAsrEngine() {
        synchronized(ASR_ACTIVATE_LOCK) {
            // The native return code is discarded.
            asrReleaseClient()
        }
    }

    // JNI本地方法
    private external fun asrInitClient(atype: String, ver: String, cid: String, ts: String, salt: Int): Int
    private external fun asrReleaseClient(): Int
    private external fun encodeWebSocketData(content: ByteArray): AppSocketMessageInfo
    private external fun decodeWebSocketData(content: ByteArray): AppSocketMessageInfo
    private external fun encodeAudioData(asrmode: Int, datamode: Int, pcmData: ByteArray, dataLength: Int, ts: String, transcript: String?, reference: String?): ByteArray
    private external fun decodeServerData(sdata: ByteArray, dataLength: Int, ts: String): ByteArray
    private external fun getWebSocketTicket(): String?
    private external fun initWebSocketCk(): String?
}
