/*
 * Reads bannerWidth on each call; integer division truncates, e.g. width 1000 gives 563.
 */
package cn.telleto.android.digitize.module.home.ui

/**
 * 按 1017:573 的宽高比由宽度计算高度
 */

class ItemSizeProvider(
    private val adapter: HomeLessonListActivity.MyAdapter,
) : () -> Int {
    override fun invoke(): Int {
        return (573 * adapter.bannerWidth) / 1017
    }
}
