package welderex.hub

import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment

/**
 * 课本单元页的复习计划窗口保存/删除后：通知其他页面（appViewModel.messageData）该书的计划已变，
 * 与 StudyReviewFragment.onStateChanged 相同
 */
class ReviewPlanEditListener(private val fragment: SchoolBookUnitsFragment) : StateListener {
    override fun onStateChanged(state: Boolean) {
        fragment.appViewModelProvider?.messageData?.postValue(fragment.bookId)
    }
}
