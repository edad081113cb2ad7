package welderex.hub

/** 不加锁的 lazy，只在单线程（主线程）中使用 */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
