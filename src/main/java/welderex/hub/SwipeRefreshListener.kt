package welderex.hub

/**
 * 下拉刷新回调（SwipeToLoadLayout.setOnRefreshListener）
 */
interface SwipeRefreshListener {
    fun onRefresh()
}
