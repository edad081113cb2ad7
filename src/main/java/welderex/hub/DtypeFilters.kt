package welderex.hub

/** 书本索引中不显示的 dtype（本版本没有需要排除的类型） */
object DtypeFilters {
    @JvmField
    val excluded: Set<String?> = emptySet()
}
