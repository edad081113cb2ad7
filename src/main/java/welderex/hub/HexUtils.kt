package welderex.hub

/** 字节数组转十六进制文本 */
object HexUtils {
    @JvmStatic
    fun bytesToHexString(data: ByteArray): String = TextConverter.TextRules.bytesToHex(data)
}
