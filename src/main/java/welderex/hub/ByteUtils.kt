package welderex.hub

/** 字节数组工具 */
object ByteUtils {
    /** 从 offset 起取 length 个字节组成新数组 */
    @JvmStatic
    fun copyRange(src: ByteArray, offset: Int, length: Int): ByteArray = src.copyOfRange(offset, offset + length)
}
