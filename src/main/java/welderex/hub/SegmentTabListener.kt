package welderex.hub

/**
 * 分段 Tab 的选中监听（SegmentTabLayout.setOnTabSelectListener）
 */
interface SegmentTabListener {
    /** 选中新的 tab */
    fun onTabSelect(position: Int)

    /** 再次点击当前已选中的 tab */
    fun onTabReselect(position: Int)
}
