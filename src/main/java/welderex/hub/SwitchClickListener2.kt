/*
 * Each branch casts target to the type its mode expects, so a mismatched target fails at the cast
 * or on first use. Modes 0 to 6 have their own branches, and every other value toggles the
 * tutorial view of a photo translation binding. Mode 4 alone validates input and saves data.
 */
package welderex.hub

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding

/**
 * Click listener shared by several screens; [mode] picks the action run on [target].
 */
class SwitchClickListener2(
    val target: Any,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = target as VideoPlayerActivity
                // The plate is hidden even when videoFragment is null and playback is skipped.
                activity.findViewById<RelativeLayout>(R.id.rl_video_plate).visibility = View.GONE
                activity.videoFragment?.startPlayback()
            }
            1 -> {
                val activity = target as SceneImageActivity
                activity.findViewById<EditText>(R.id.tv_search_content).setText("")
            }
            2 -> {
                val block = target as (View) -> Unit
                // Casting view to non-null View throws if the click arrives with a null view.
                block(view as View)
            }
            3 -> {
                val holder = target as ValueHolder3<OptionsPickerView<*>?>
                // Nothing happens while the holder has no picker.
                holder.value?.submitSelection()
            }
            4 -> {
                val window = target as ReviewPlanEditWindow
                val input = (window.contentView.findViewById<View>(R.id.tv_review_edit_source_limit) as EditText)
                    .text.toString()
                val activity = window.activity
                // Empty input shows a toast and returns, leaving the window open and nothing
                // saved.
                if (TextUtils.isEmpty(input)) {
                    activity.showToast(activity.getString(R.string.review_limit_empty))
                    return
                }
                // Non-numeric text skips the range checks, and the plan is saved with its limit
                // unchanged.
                if (ClipboardTextRules.converterLazy.isNumeric(input)) {
                    val value = input.toInt()
                    // Accepted limits run from 1 to categoryChild.count; with count 20, the values
                    // 1 and 20 pass, while 0 and 21 show a snackbar and keep the window open.
                    if (value <= 0) {
                        activity.showSnackbar(activity.getString(R.string.review_limit_empty))
                        return
                    }
                    if (value > window.categoryChild!!.count) {
                        activity.showSnackbar(activity.getString(R.string.review_limit_empty))
                        return
                    }
                    window.categoryChild!!.limit = value
                }
                val categoryChild = window.categoryChild
                if (categoryChild != null) {
                    StudyPlanApi.saveReviewPlan2(categoryChild)
                }
                // The date callback hears of the change before the window closes.
                window.dateCallback?.onStateChanged(true)
                window.dismiss()
            }
            5 -> {
                val view = target as LoginChannelView
                view.openSignOnPage(false)
            }
            6 -> {
                val popup = target as ItemActionPopup
                // The popup closes whether or not an export action is set.
                popup.exportAction?.invoke()
                popup.dismiss()
            }
            else -> {
                val binding = target as ActivityPhotoTranslationBinding
                // INVISIBLE counts as hidden too, so only VISIBLE switches to GONE.
                binding.tutorialView.visibility =
                    if (binding.tutorialView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }
}
