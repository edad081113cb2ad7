/*
 * Handles clicks with one listener: the kind number chooses the action and the type that target is
 * cast to. The actions open word search, start an exam from the review screen, dismiss a dialog,
 * finish an activity, forward a list item click, or mark a toggle view. Each branch casts target
 * to the type that its kind expects, so a mismatched target and kind throws ClassCastException on
 * the first click.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyEnglishWordSetting
import com.welderex.account.ui.WelderexSetUserNameActivity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 5 each map to a fixed target type. Any other value falls to the last branch, so
 * target must then be a ToggleSwitchRoundedView.
 */
internal class ClickDispatcher4(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as CourseKeywordLearningFragment
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        WordSearchActivity::class.java
                    )
                )
            }

            1 -> {
                val fragment = target as StudyReviewFragmentSplit
                // A disabled view makes this branch do nothing at all.
                if (view.isEnabled) {
                    // The label launch happens on the review scope before either branch below.
                    // 按身份、学段算出的标签编码原样保存
                    UserLabelLauncher.launchLabel(
                        fragment.reviewViewModel.viewModelScope
                    ) { code -> code }

                    // If ExamIndexViewModel.contains reports the book id, the exam opens in
                    // non-review mode without checking the network. Otherwise review mode needs a
                    // connection, and a network error dialog is shown when there is none.
                    if (ExamIndexViewModel.contains(fragment.bookId)) {
                        val intent =
                            Intent(fragment.context, ExamStartSplitActivity::class.java)
                        intent.putExtra("extra_book_id", fragment.bookId)
                        intent.putExtra("extra_is_review_mode", false)
                        fragment.startActivity(intent)
                    } else {
                        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
                            DialogHelper.launcher.showNetworkError(fragment.context)
                        } else {
                            // 复习测验：测验页按 bookId 自己读取复习单词（review mode）
                            val intent =
                                Intent(fragment.context, ExamStartSplitActivity::class.java)
                            intent.putExtra("extra_book_id", fragment.bookId)
                            intent.putExtra("extra_is_review_mode", true)
                            fragment.startActivity(intent)
                        }
                    }

                }
            }

            2 -> {
                val dialog = target as DialogDailyStudyEnglishWordSetting
                dialog.dismiss()

            }

            3 -> {
                val activity = target as WelderexSetUserNameActivity
                activity.finish()

            }

            4 -> {
                val viewHolder = target as BindingViewHolder<Any?, *>
                val position = viewHolder.bindingAdapterPosition
                // A holder that is no longer bound reports NO_POSITION, and the click is then
                // dropped, so no stale position reaches the listener.
                if (position != RecyclerView.NO_POSITION) {
                    viewHolder.owner?.run {
                        // A null owner or a null itemClickListener skips the call. The item is
                        // asserted non-null with !!, so a bound holder must carry an item.
                        itemClickListener?.onItemClick2(view, position, viewHolder.item!!)
                    }
                }
            }

            5 -> {
                val activity = target as AppPromotionPageActivity
                activity.finish()
            }

            else -> {
                // In this branch the clicked view is not read; only the toggle view's translated
                // flag is set.
                val toggleView = target as ToggleSwitchRoundedView
                toggleView.translated = true
            }
        }
    }
}
