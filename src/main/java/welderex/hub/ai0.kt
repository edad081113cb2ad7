package welderex.hub

/** 列表小工具 */
object ai0 {
    /** 去掉重复的 uwid，保留第一次出现的顺序（多个课程的索引可能重叠） */
    @JvmStatic
    fun <T> q0(list: Iterable<T>): List<T> = list.distinct()
}
