/*
 * Wraps a native library, loaded when the object is first used, behind Kotlin helpers. Five
 * getters pass a Boolean to native string lookups. Two pairs of codec functions compress and frame
 * byte data around the native dcalc1 (encode) and dcalc2 (decode) calls. The header pair uses gzip
 * and a one-byte prefix, while the dic pair uses zlib Deflater/Inflater above a size threshold and
 * adds no prefix. Both pairs build the key from "dic" plus emp, so decoding only reverses encoding
 * when the same arguments are given, and codec failures are logged and returned as null.
 */
package com.welderex.request.repo

import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.Inflater
import kotlin.jvm.JvmStatic

object AppNcNativeApi {

    private val tagLazy = lazy {
        "AppNcNativeApi"
    }

    init {
        // A failed load is logged, not thrown, so the object still initializes. The external
        // functions below then throw UnsatisfiedLinkError when called; the codec functions catch
        // this, but the getters do not.
        runCatching {
            WelderexLogApi.nLog("[$tag][loadLibrary][hdapplib]")
            System.loadLibrary("hdnclib")
        }.onFailure { e ->
            WelderexLogApi.exception(tag, e)
        }
    }

    val tag: String
        get() = tagLazy.value

    @JvmStatic
    fun getSecondaryDomain(isShangDii: Boolean): String {
        // The Boolean is passed to native code as 1 for true and 0 for false, and the other four
        // getters use the same mapping.
        return getsecondarydomain(if (isShangDii) 1 else 0);
    }

    @JvmStatic
    fun getAliAppId(isShangDii: Boolean): String {
        return getaliappid(if (isShangDii) 1 else 0);
    }

    @JvmStatic
    fun getAliAppKey(isShangDii: Boolean): String {
        return getaliappkey(if (isShangDii) 1 else 0);
    }

    @JvmStatic
    fun getMainDomain(isShangDii: Boolean): String {
        return getmaindomain(if (isShangDii) 1 else 0);
    }

    @JvmStatic
    fun getDnsData(isShangDii: Boolean): String {
        return getdnsdata(if (isShangDii) 1 else 0);
    }

    // 首字节为头部标识，减去23后作为type传入解密；解密结果标记为gzip时再解压缩
    fun decodeWithHeader(encStrBuff: ByteArray?, emp: String?): ByteArray? {
        // A null buffer or a null or empty emp gives null without calling native code.
        if (encStrBuff == null || emp.isNullOrEmpty()) {
            return null
        }
        return try {
            // Drops the header byte. For an empty buffer, copyOfRange(1, 0) throws, and the catch
            // below turns that into null.
            val body = encStrBuff.copyOfRange(1, encStrBuff.size)
            // Starts at 1, so the result is treated as gzip unless dcalc2 writes 0 into it.
            val isGzip = intArrayOf(1)
            val decryptBytes =
                dcalc2(body, body.size, "dic" + emp, isGzip, encStrBuff[0] - 23)
            if (isGzip[0] != 0 && decryptBytes != null) {
                // A gzip flag with an empty decrypted result returns null instead of reading an
                // empty gzip stream.
                if (decryptBytes.isNotEmpty()) {
                    val outStream = ByteArrayOutputStream()
                    val inStream = ByteArrayInputStream(decryptBytes)
                    val gStream = GZIPInputStream(inStream)
                    val buffer = ByteArray(256)
                    var n = gStream.read(buffer)
                    // Copies in 256-byte chunks until read returns -1 at end of stream.
                    while (n > 0) {
                        outStream.write(buffer, 0, n)
                        n = gStream.read(buffer)
                    }
                    gStream.close()
                    inStream.close()
                    outStream.toByteArray()
                } else {
                    null
                }
            } else {
                decryptBytes
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

    // 非空数据先gzip压缩再加密，结果前加一个字节的头部标识23
    fun encodeWithHeader(origBuff: ByteArray?, emp: String?): ByteArray? {
        if (origBuff == null || emp.isNullOrEmpty()) {
            return null
        }
        return try {
            // Empty input skips gzip and is encrypted unchanged, yet isGzip is still passed as 1
            // below.
            val gzipBuff = if (origBuff.isNotEmpty()) {
                val outStream = ByteArrayOutputStream()
                val gStream = GZIPOutputStream(outStream)
                gStream.write(origBuff)
                gStream.close()
                outStream.toByteArray()
            } else {
                origBuff
            }
            val encBody = dcalc1(
                gzipBuff,
                gzipBuff.size, "dic" + emp, 1, 0, 0, 0, 0
            )
            // Prepends the header byte, so a 40-byte encrypted body gives a 41-byte result;
            // decodeWithHeader strips the first byte again.
            if (encBody != null) {
                val a0 = byteArrayOf(23)
                val encHeaderBuff = ByteArray(a0.size + encBody.size)
                System.arraycopy(a0, 0, encHeaderBuff, 0, a0.size)
                System.arraycopy(encBody, 0, encHeaderBuff, a0.size, encBody.size)
                encHeaderBuff
            } else {
                null
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

    // 数据不小于1024字节时先压缩再加密
    fun encodeDic(emp: String?, compressFlag: String?, buff: ByteArray?): ByteArray? {
        if (emp.isNullOrEmpty()) {
            return null
        }
        return try {
            var isGzip = 0
            // A null buff throws here, and the catch turns that into null.
            var data = buff!!
            // Only inputs of 1024 bytes or more are compressed, using zlib Deflater rather than
            // gzip. For example, 1023 bytes go through raw with isGzip 0, while 1024 bytes are
            // deflated with isGzip 1.
            if (data.size >= 1024) {
                isGzip = 1
                data = compress(data)
            }
            dcalc1(
                data,
                data.size,
                "dic" + emp + (compressFlag ?: ""),
                isGzip,
                1,
                2,
                0,
                0
            )
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

    // 解密后isGzip大于0时需要做解压缩处理
    fun decodeDic(emp: String?, compressFlag: String?, encStrBuff: ByteArray?): ByteArray? {
        if (emp.isNullOrEmpty()) {
            return null
        }
        return try {
            // Starts at 0, and only a positive value written by dcalc2 triggers Inflater
            // decompression, mirroring the flag that encodeDic passed.
            val isGzip = intArrayOf(0)
            val decryptBytes =
                dcalc2(encStrBuff!!, encStrBuff.size, "dic" + emp + (compressFlag ?: ""), isGzip, 0)
            if (decryptBytes != null && isGzip[0] > 0) {
                decompress(decryptBytes)
            } else {
                decryptBytes
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tag, e)
            null
        }
    }

    // 压缩
    @Throws(IOException::class)
    fun compress(source: ByteArray): ByteArray {
        val deflater = Deflater()
        deflater.setInput(source)
        // finish() marks the input as complete, so deflate keeps producing output until finished()
        // turns true.
        deflater.finish()
        val bos = ByteArrayOutputStream()
        val buf = ByteArray(1024 * 8)
        while (!deflater.finished()) {
            val bytes = deflater.deflate(buf)
            bos.write(buf, 0, bytes)
        }
        deflater.end()
        return bos.toByteArray()
    }

    // 解压缩
    @Throws(IOException::class)
    fun decompress(source: ByteArray): ByteArray {
        var output = ByteArray(0)
        val decompresser = Inflater()
        decompresser.reset() //可以省略
        decompresser.setInput(source)
        val o = ByteArrayOutputStream(source.size)
        try {
            val buf = ByteArray(1024 * 8)
            while (!decompresser.finished()) {
                val i = decompresser.inflate(buf)
                // No output while the Inflater still needs input means the data ended before the
                // stream did. Throwing here stops an endless loop.
                if (i == 0 && decompresser.needsInput()) {
                    throw IOException("Unexpected end of compressed data")
                }
                o.write(buf, 0, i)
            }
            output = o.toByteArray()
        } catch (e: Exception) {
            // Other exceptions, such as a DataFormatException from corrupt data, are wrapped, so
            // callers only ever see IOException.
            throw if (e is IOException) e else IOException(e)
        } finally {
            o.close()
            // Runs on both success and failure, so the Inflater's native memory is always
            // released.
            decompresser.end()
        }
        return output
    }

    fun dcalcStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String? {
        return dcalc3(first, second, third, fourth, fifth)
    }

    private external fun getsecondarydomain(isShangDii: Int): String
    private external fun getaliappid(isShangDii: Int): String
    private external fun getaliappkey(isShangDii: Int): String
    private external fun getmaindomain(isShangDii: Int): String
    private external fun getdnsdata(isShangDii: Int): String

    /**
     * The header format calls this with isGzip 1 and all other flags 0. The dic format calls it
     * with isGzip 0 or 1, isLength 1 and isCrc 2.
     */
    private external fun dcalc1(
        data: ByteArray?,
        dataLen: Int,
        key: String?,
        isGzip: Int,
        isLength: Int,
        isCrc: Int,
        isJpeg: Int,
        type: Int
    ): ByteArray?

    // isGzip[0] 返回时为0代表不需要解压缩
    private external fun dcalc2(
        data: ByteArray?,
        dataLen: Int,
        key: String?,
        isGzip: IntArray?,
        type: Int
    ): ByteArray?

    private external fun dcalc3(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String?

}
