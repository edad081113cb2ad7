package welderex.hub

/**
 * 状态变化回调（如复习计划修改完成、书本是否已添加）
 */
interface StateListener {
    fun onStateChanged(state: Boolean)
}
