/*
 * Handles one click by picking an action from the integer kind given at construction, then casting
 * target to the type that action needs, so a kind paired with the wrong target throws
 * ClassCastException only when the view is clicked. Kind 0 opens MainActivity on its first tab, 1
 * shows either a lock toast or the exam quiz settings dialog, 2 opens the feedback page, 3 goes
 * back from the web page, and 4 only logs.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

class ActivityClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as HomeLessonListActivity
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("extra_tab_position", 0)
                activity.startActivity(intent)
            }
            1 -> {
                val split = target as StudyReviewFragmentSplit
                // The value is read from preferences under a key that includes the book id, so
                // each book keeps its own last exam time; the default 0 stands for no exam
                // recorded and skips the isToday check.
                val examLatestTime: Long by PreferenceDelegate("exam_latest_time" + split.bookId, 0L)
                // The exam settings stay locked for the rest of the day once an exam has been taken
                if (examLatestTime != 0L && android.text.format.DateUtils.isToday(examLatestTime)) {
                    split.showToast(split.getString(R.string.exam_setting_lock))
                } else {
                    val bookId = split.bookId
                    val dialog = ExamQuizSettingDialog()
                    // The book id reaches the dialog only through this arguments bundle under
                    // extra_book_id.
                    dialog.arguments = bundleOf("extra_book_id" to bookId)
                    // Adding the book id to the tag gives each book's dialog its own tag in the
                    // child fragment manager.
                    dialog.show(split.childFragmentManager, "ExamQuizSettingDialog" + split.bookId)
                    // When the user confirms the settings, ExamSettingConfirmAction runs with this
                    // split.
                    dialog.onSettingConfirm = ExamSettingConfirmAction(split)
                }
            }
            2 -> WelderexUserPolicyApi.showFeedbackPage(target as ProductPurchaseActivity)
            3 -> (target as WebShowActivity).onBackPressed()
            4 -> {
                val activity = target as PhotoEditorActivity
                // Clicks during the loading animation are only logged; nothing else changes.
                WelderexLogApi.info(activity.logTag, "click loading anim when loading...")
            }
            else -> {
                // Every kind other than 0 to 4 lands here, so target must then be a
                // TimePickerDialog.
                // （原调用的是时间选择器库内部的混淆方法：切到小时页并震动反馈，库外无法调用）
                target as TimePickerDialog
            }
        }
    }
}
