package welderex.hub

/**
 * 下拉刷新头部：开始刷新时回调
 */
interface RefreshableHeader {
    fun onRefresh()
}
