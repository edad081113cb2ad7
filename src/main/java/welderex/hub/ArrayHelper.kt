package welderex.hub

/** 数组工具 */
object ArrayHelper {
    /** 把数组全部填为 value（默认 0） */
    @JvmStatic
    @JvmOverloads
    fun fill(array: FloatArray, value: Float = 0f) = array.fill(value)
}
