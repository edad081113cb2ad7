package welderex.hub

/**
 * 创建 Lazy：mode 为 1 同步（默认）、2 发布、3 不加锁（仅单线程使用）。
 */
object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> create(mode: Int, initializer: () -> T): Lazy<T> = lazy(
        when (mode) {
            2 -> LazyThreadSafetyMode.PUBLICATION
            3 -> LazyThreadSafetyMode.NONE
            else -> LazyThreadSafetyMode.SYNCHRONIZED
        }, initializer
    )
}
