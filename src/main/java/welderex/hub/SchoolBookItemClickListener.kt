/*
 * Handles taps in SchoolBookSelectFragment's textbook list. A viewType 102 item rebuilds its
 * section, switching between a shortened child list and all children. Other items first check the
 * user's review plans: with three or more plans, a book with no plan is refused through a dialog
 * when displayMode is 1. After that, a logged-out user is sent to account sign-in unless
 * isEducationalDevicesFreeApp holds. A logged-in user gets the book's versions loaded and the
 * version dialog shown.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import android.content.res.Configuration
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

class SchoolBookItemClickListener(val fragment: SchoolBookSelectFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // REVIEW_PLAN_MAX_COUNT caps the review plans. DEFAULT_VALUE and MAX_ITEM_COUNT are the
        // shortened child counts on a phone (3) and on a tablet (5).
        val REVIEW_PLAN_MAX_COUNT: Int = 3
        val DEFAULT_VALUE: Int = 3
        val MAX_ITEM_COUNT = 5
        // The item is read from fragment.syncAdapter, not from the adapter argument. A missing
        // item does nothing.
        fragment.syncAdapter?.getItem(position)?.let { item ->
            val userCreateReviewPlans = StudyPlanApi.getUserReviewPlanList2()
            if (item is StudyCategoryChildBean) {
                when (item.viewType) {
                    // "更多" 条目：在收起与展开全部子项之间切换
                    102 -> {
                        var collapsePosition = 0
                        // The parent position indexes both categoryViewModel.sections and the
                        // adapter, so the two lists must stay in the same order.
                        fragment.syncAdapter?.let { collapsePosition = it.getParentPosition(item) }
                        val parentEntity: StudyCategorySectionBean =
                            fragment.categoryViewModel.sections.get(collapsePosition) as StudyCategorySectionBean
                        // The section is collapsed, its children are replaced, then expand shows
                        // the rows of the new list.
                        fragment.syncAdapter!!.collapse(collapsePosition, false, true)
                        // An expanded more item means all children are showing, so this shortens
                        // the list back to 3 on a phone or 5 on a tablet. Otherwise every child is
                        // shown.
                        if (item.expanded) {
                            fragment.syncAdapter!!.setData(
                                collapsePosition,
                                parentEntity.createCategoryWithMore(if (DeviceUtils.isTablet(BaseApplication.instance)) (MAX_ITEM_COUNT) else (DEFAULT_VALUE))
                            )
                        } else {
                            fragment.syncAdapter!!.setData(collapsePosition, parentEntity.showAllChild())
                        }
                        fragment.syncAdapter!!.expand(collapsePosition)
                    }
                    else -> {
                        // A null plan list counts as 0, so the limit check is skipped.
                        if (userCreateReviewPlans?.size ?: 0 >= REVIEW_PLAN_MAX_COUNT) {
                            var planBean: ReviewCategoryChildBean? = null
                            // return@continuing only skips to the next plan, so the loop keeps
                            // going and planBean ends as the last plan whose indexkey matches
                            // bookId.
                            userCreateReviewPlans?.forEach continuing@{
                                if (it.indexkey == item.bookInfo?.bookId) {
                                    planBean = it
                                    return@continuing
                                }
                            }
                            // With three plans and none for this book, the tap stops here only in
                            // displayMode 1; other modes fall through to the version flow.
                            if (planBean == null && fragment.categoryViewModel.displayMode == 1) {
                                DialogHelper.showThreeLineDialog(
                                    fragment.context,
                                    fragment.getString(R.string.title_prompt),
                                    fragment.getString(R.string.memorize_reselect_title),
                                    fragment.getString(R.string.memorize_reselect_hint),
                                    fragment.getString(R.string.i_know), { dialog, _ -> dialog.dismiss() }
                                )
                                return
                            }
                        }
                        item.bookInfo?.bookId?.let { bookId ->
                            if (!fragment.versionDialog.isVisible) {
                                if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                                    BaseApplication.getInstance()
                                    val activity = fragment.activity
                                    val isLandscape =
                                        fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                                    WelderexAccountModuleApi.openWelderexAccountModule(
                                        activity,
                                        null, null, null, isLandscape
                                    )
                                } else {
                                    // 读取该教材的各版本后弹出版本选择
                                    fragment.categoryViewModel.selectBook(bookId) {
                                        // The dialog is shown on the UI thread. The isAdded check
                                        // stops a second callback from adding the same dialog
                                        // fragment twice.
                                        fragment.activity?.runOnUiThread {
                                            if (!fragment.versionDialog.isAdded) {
                                                fragment.versionDialog.show(fragment.childFragmentManager, "versionDialog")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
