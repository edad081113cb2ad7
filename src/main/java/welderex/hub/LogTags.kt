package welderex.hub

/**
 * 共享日志 tag 与同步锁。以 object 形式存在，调用方既可 synchronized(LogTags)，也可通过
 * accessor / lock 取得同一把锁（页面时长、听写同步等数据表的读写互斥）。
 */
object LogTags {
		/**
		 * Computed once on first access from LogTagsNameSupplier.
		 */
		internal val tagName: String by lazy(LogTagsNameSupplier)

	/**
	 * Computed on first access, then reused; the value is "LogTags".
	 */
	val lazyTag: Lazy<String> = lazy(LogTagFactory)

	// 各调用方使用的 tag 名称，值相同
	val tag: String get() = lazyTag.value
	val logTag: String get() = lazyTag.value
	val TAG: String get() = tagName

	// 锁对象即 LogTags 本身，与 synchronized(LogTags) 互斥
	val accessor: Any get() = this
	val lock: Any get() = this

	val tagProvider: TagProvider get() = TagProvider

	object TagProvider {
		fun getTag(): String = tagName
	}
}
