/*
 * Handles taps on the school-book list in SchoolBookSelectFragment. Tapping the row with view type
 * 102 switches its section between a short and a full child list. Tapping a book either opens the
 * review-plan edit window, in display mode 1, or records the book and navigates to its units page.
 * The item is always read from the fragment's othersAdapter, and non-StudyCategoryChildBean items
 * are ignored.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

class SchoolBookSelectItemClickListener(
    val fragment: SchoolBookSelectFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val defaultValue = null
        // A null item ends the handler before the review plans are loaded.
        val item = fragment.othersAdapter.getItem(position) as MultiItemEntity? ?: return
        val userCreateReviewPlans = StudyPlanApi.getUserReviewPlanList2()

        if (item is StudyCategoryChildBean) {
            if (item.viewType == 102) {
                //处理expand和collapse事件
                val sectionParentIndex = fragment.othersAdapter.getParentPosition(item)
                // Assumes pendingItems lines up index for index with the adapter's parent
                // positions and holds a section there.
                val sectionBean = fragment.categoryViewModel.pendingItems?.get(sectionParentIndex) as StudyCategorySectionBean
                // The section is collapsed, its data is replaced, and then it is expanded again so
                // the new child list is shown.
                fragment.othersAdapter.collapse(sectionParentIndex, false, true)
                // When the tapped row's expanded flag is set, the section is cut to 5 children on
                // large screens or 3 otherwise. When the flag is clear, all children are shown.
                if (item.expanded) {
                    fragment.othersAdapter.setData(
                        sectionParentIndex, sectionBean.createCategoryWithMore(
                            if (DeviceUtils.isLargeScreen(BaseApplication.instance)) 5 else 3
                        )
                    )
                } else {
                    fragment.othersAdapter.setData(
                        sectionParentIndex,
                        sectionBean.showAllChild()
                    )
                }
                fragment.othersAdapter.expand(sectionParentIndex)
            } else {
                if (fragment.categoryViewModel.displayMode == 1) {
                    // With 3 or more plans and this book not among them, a dialog shows and the
                    // tap ends. If the book is already a plan, or there are fewer than 3 plans,
                    // editing continues. A null list counts as 0.
                    var hasAdded =
                        ((userCreateReviewPlans?.size ?: 0) >= 3) && (userCreateReviewPlans?.firstOrNull { it.indexkey == item.bookInfo?.bookId } == null)
                    if (hasAdded && fragment.categoryViewModel.displayMode == 1) {
                        DialogHelper.launcher.showThreeLineDialog(fragment.context,
                            fragment.getString(R.string.title_prompt),
                            fragment.getString(R.string.memorize_reselect_title),
                            fragment.getString(R.string.memorize_reselect_hint),
                            fragment.getString(R.string.i_know),
                            { dialog, _ -> dialog.dismiss() })
                        return
                    }
                    item.bookInfo?.bookId?.let { itemId ->
                        fragment.othersAdapter?.let { weakSelf ->
                            if (WelderexAppAccountApi.isLogin() || WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                                // An empty book id does nothing.
                                if (itemId.isNotEmpty()) {
                                    var showAddStatus = false
                                    var category = weakSelf.getItem(position) as? StudyCategoryChildBean ?: defaultValue
                                    // An existing plan opens the window in its added state.
                                    // Otherwise a fresh plan is built from the tapped book, with a
                                    // word count of 0 when none is known.
                                    var reviewCategoryChild = StudyPlanApi.getReviewPlan2(itemId)
                                    if(reviewCategoryChild == null){
                                        reviewCategoryChild = ReviewCategoryChildBean()
                                        reviewCategoryChild.units = category?.bookInfo?.list
                                        reviewCategoryChild.indexkey = itemId
                                        reviewCategoryChild.title = category?.bookInfo?.title
                                        reviewCategoryChild.count = category?.bookInfo?.wordCount ?: 0
                                        showAddStatus = false
                                    }else{
                                        showAddStatus = true
                                    }
                                    fragment.editWindow.showForCategory(fragment.binding.rvSchoolBooksOthers, reviewCategoryChild, showAddStatus)
                                    // The callback is given this tap's adapter, position and
                                    // fragment.
                                    fragment.editWindow.dateCallback =
                                        BookAddedCallback(weakSelf, position, fragment)
                                }
                            } else {
                                DialogHelper.launcher.showCommonDialog(fragment.context, R.string.memorize_after_sign_on, R.string.sign_on_now, OpenAccountOnConfirm(fragment))
                            }
                        }
                    }
                } else {
                    item.bookInfo?.bookId?.let { bookId ->
                        fragment.categoryViewModel.apply {
                            selectBookDtype = bookId
                            hasSelect = true
                        }
                        // The bundle carries the book id under "book_id". It cannot be null here,
                        // because this block only runs for a non-null id.
                        fragment.navController.navigateThrottled(
                            R.id.action_schoolBookSelectFragment_to_schoolBookUnitsFragment,
                            bundleOf("book_id" to (item.bookInfo?.bookId ?: defaultValue))
                        )
                    }
                }
            }
        }
    }
}
