/*
 * Handles a click by running one of five screen actions, chosen by the integer given at
 * construction. The stored target is cast to the type that action expects, so a mismatched pair
 * fails with a ClassCastException when the click happens. Code 0 leaves a lookup history fragment,
 * 1 resets a study screen's search, 2 dismisses a collection dialog, and 3 flips an OCR detail
 * toggle. Any other value submits user feedback.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding
import com.welderex.policy.ui.UserFeedBackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance binds one target to one action code, and nothing checks that the two match before
 * the cast.
 */
class ClickRouter(
    private val target: Any,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                val fragment: LookupEnglishHistoryFragment = target as LookupEnglishHistoryFragment
                fragment.run {
                    val activityy = activity
                    // On MainPadActivity, a false show event is posted to the activity's home view
                    // model instead of going back. On any other host, the back press is used.
                    if (activityy is MainPadActivity) {
                        val welderexMainActivityViewModel =
                            activityViewModel as HomeViewModel
                        welderexMainActivityViewModel.showEvent.postValue(Event(false))
                    } else {
                        requireActivity().onBackPressed()
                    }
                }
            }

            1 -> {
                val activity: FuluStudyActivity = target as FuluStudyActivity
                activity.run {
                    val etSearchKey = findCachedView(R.id.tv_search_content) as TextView
                    // Clearing the field, posting a false and empty result, and re-enabling the
                    // first toolbar button together reset the search. The toolbar step is skipped
                    // when no config has been posted yet.
                    etSearchKey.text = ""
                    viewModel.resultLiveData.postValue(PairValue(false, ""))
                    val baseToolbarConfig =
                        viewModel.toolbarConfigLiveData.value
                    baseToolbarConfig?.drawableBtnOneVisible?.set(true)
                }
            }

            2 -> {
                val dialog: DialogAddCollection = target as DialogAddCollection
                dialog.run {
                    // This is the fragment's own dialog, which may be null, in which case nothing
                    // is dismissed.
                    this.dialog?.dismiss()
                }
            }

            3 -> {
                val binding: FragmentOcrImageHistoryDetailBinding =
                    target as FragmentOcrImageHistoryDetailBinding
                binding.run {
                    // Inverts the current flag, so true becomes false and false becomes true.
                    val isE2C: Boolean = !toggleSwitch.translated
                    toggleSwitch.translated = isE2C
                }
            }

            else -> {
                // Every code other than 0 to 3 lands here, negative values included.
                val activity: UserFeedBackActivity = target as UserFeedBackActivity
                activity.run {
                    // The keyboard is hidden before the content check, so it closes even when the
                    // input is rejected.
                    WelderexAppKeyboardApi.hideKeyboard((binding as UserFeedbackBinding).inputEdit)
                    val content = (binding as UserFeedbackBinding).inputEdit.text
                    // Null, empty or blank input only shows a toast, and nothing is sent.
                    if (content.isNullOrEmpty() || StringUtils4.isBlank(content)) {
                        WelderexAppUiApi.showToast(
                            getString(R.string.feedback_msg_empty),
                        )

                    } else {
                        // Submission runs in the activity's own scope on the IO dispatcher.
                        launch(Dispatchers.IO) {
                            // Sends the text together with the last update time reported by the
                            // feedback API.
                            WelderexAppRequestApi.feedback(content.toString(), WelderexAppFeedbackApi.findLastUpdateTime())
                        }
                    }
                }
            }
        }
    }
}
