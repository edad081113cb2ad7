package welderex.hub

/** 十六进制文本与字节数组互转 */
object HexUtil {
    @JvmStatic
    fun hexToBytes(hex: String?): ByteArray? = TextConverter.TextRules.hexToBytes(hex)

    @JvmStatic
    fun bytesToHex(data: ByteArray): String = TextConverter.TextRules.bytesToHex(data)
}
