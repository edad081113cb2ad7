/*
 * Shows up to two course cards in a Compose area of a data-bound layout, fed by a
 * TikuzhanViewModel shared at activity scope. The courses flow holds a pair: its first element
 * renders with a ToeflCourseLinkOpener click handler and its second with an IeltsCourseLinkOpener.
 * Each card appears only when its element is non-null. The same flow is also observed as LiveData
 * so the whole layout is hidden when both elements are null. openWebPage opens a given URL in
 * WebShowActivity.
 */
package cn.telleto.android.digitize.module.home.fragment

import android.content.Intent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import cn.telleto.android.digitize.databinding.HomeStudyColumnsItemDailyTikuzhanLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.CourseItem
import welderex.hub.TikuzhanViewModel
import welderex.hub.hide
import welderex.hub.show

class DailyTikuzhanFragment : BaseVmDbFragment<BaseViewModel, HomeStudyColumnsItemDailyTikuzhanLayoutBinding>() {

    /**
     * activityViewModels returns the instance owned by the host activity, so whatever loads
     * courses there drives this fragment.
     */
    private val tikuzhanViewModel: TikuzhanViewModel by activityViewModels()

    override fun onLayoutReady() {
        mDatabind.contentCompose.setContent {
            // collectAsState recomposes this block whenever courses emits a new pair.
            val courses by tikuzhanViewModel.courses.collectAsState()
            // Missing text fields fall back to an empty string and a missing sign-up count falls
            // back to 0, so a card still renders with partial data. For example, a pair of
            // (course, null) yields exactly one card.
            courses.first?.let { toefl ->
                CourseItem(
                    title = toefl.publicTitle ?: "",
                    teacherName = toefl.teacherCName ?: "",
                    publicSubTypeName = toefl.publicSubTypeName ?: "",
                    imageUrl = toefl.teacherPicUrl,
                    learnerCount = toefl.signUpCounts ?: 0,
                    endTimeMillis = toefl.beginTime ?: 0L,
                    onClick = ToeflCourseLinkOpener(
                        course = toefl,
                        fragment = this@DailyTikuzhanFragment
                    )
                )
            }
            courses.second?.let { ielts ->
                CourseItem(
                    title = ielts.publicTitle ?: "",
                    teacherName = ielts.teacherCName ?: "",
                    publicSubTypeName = ielts.publicSubTypeName ?: "",
                    imageUrl = ielts.teacherPicUrl,
                    learnerCount = ielts.signUpCounts ?: 0,
                    endTimeMillis = ielts.beginTime ?: 0L,
                    onClick = IeltsCourseLinkOpener(
                        course = ielts,
                        fragment = this@DailyTikuzhanFragment
                    )
                )
            }
        }
    }

    override fun onFirstViewShown() {

    }

    override fun observeVisibility() {
        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed, and a new observer is added for each new view.
        tikuzhanViewModel.courses.asLiveData().observe(viewLifecycleOwner, {
            // When both are null no card would be composed, so the root is hidden instead of
            // leaving an empty block. A single non-null course is enough to show it.
            if (it.first == null && it.second == null) {
                mDatabind.root.hide()
            } else {
                mDatabind.root.show()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.home_study_columns_item_daily_tikuzhan_layout
    }

    /**
     * The URL is passed under the extra_show_url key, the same key DialogTikuzhanAdFragment uses
     * when it starts WebShowActivity.
     */
    fun openWebPage(webUrl: String) {
        val intent = Intent(requireContext(), WebShowActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "extra_show_url" to webUrl
                )
            )
        }
        startActivity(intent)
    }

}
