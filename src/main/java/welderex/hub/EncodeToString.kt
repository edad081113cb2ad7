package welderex.hub

/** 字节数组转小写十六进制字符串，如 [0x0f, 0xa0] 得 "0fa0" */
fun ByteArray.encodeToString(): String {
    val sb = StringBuilder(size * 2)
    for (b in this) {
        val v = b.toInt() and 0xff
        sb.append(HEX_DIGITS[v ushr 4]).append(HEX_DIGITS[v and 0x0f])
    }
    return sb.toString()
}

private val HEX_DIGITS = "0123456789abcdef".toCharArray()
