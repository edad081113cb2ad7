package welderex.hub

/**
 * 上拉加载回调（SwipeToLoadLayout.setOnLoadMoreListener）
 */
interface SwipeLoadMoreListener {
    fun onLoadMore()
}
