package welderex.hub

/** 共用的空列表（只读） */
object EmptyListHolder : List<Nothing> by emptyList() {
    val emptyList: List<Nothing> get() = this
    val empty: EmptyListHolder get() = this

    override fun toString(): String = "[]"
}
