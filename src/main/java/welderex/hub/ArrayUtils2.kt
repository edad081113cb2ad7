package welderex.hub

/** 数组工具（Java 与 Kotlin 共用） */
object ArrayUtils2 {
    /** 数组转为列表，保持顺序 */
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    /** element 在数组中首次出现的下标，不存在时为 -1 */
    @JvmStatic
    fun <T> indexOf(array: Array<out T>, element: T): Int = array.indexOf(element)

    @JvmStatic
    fun <T> contains(array: Array<out T>, element: T): Boolean = array.contains(element)

    /** IntArray 转为 List<Int> */
    @JvmStatic
    fun getIntList(array: IntArray): List<Int> = array.toList()
}
