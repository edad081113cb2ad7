/*
 * Handles clicks for several screens and dialogs through one listener that picks a behaviour from
 * the integer action and casts the stored target to the type that behaviour needs. Codes 0 to 7
 * each expect one specific target type, and any other code expects a UserComplaintActivity and
 * closes it. The cast runs only when a click happens, so a target that does not match its code
 * throws a ClassCastException then, not when the listener is built.
 */
package welderex.hub

import android.content.ClipData
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBinding
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.oxford.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import com.google.android.material.chip.ChipGroup
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.policy.ui.UserComplaintActivity

class ClickActionListener2(val target: Any, val action: Int) :View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as HomeDictIndexFragment).apply {
                // The selection chips switch to GONE when they are VISIBLE, and any other state
                // (INVISIBLE or GONE) switches them to VISIBLE.
                if (requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility == View.VISIBLE) {
                    requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility = View.GONE
                } else {
                    requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility = View.VISIBLE
                }
            }
            1 -> (target as FuluContentWebActivity).apply {
                findViewById<View>(R.id.toolbar_mask).visibility = View.GONE
                // Once the mask is hidden, the status bar gets a transparent colour.
                DensityUtils.Display2.setStatusBarColor(
                    this,
                    ContextCompat.getColor(
                        this,
                        R.color.base_transparent
                    )
                )
                // Each safe call means nothing is hidden when there is no current fragment or it
                // has no JS interface.
                getCurrentFragment()?.jsInterface?.hideWebInsideDialog()
            }
            2 -> (target as DiscriminationWebActivity).apply {
                (getBinding() as ActivityCleanWebviewBinding).apply {
                    // The reload and loading views are hidden before initData4 loads the data
                    // again.
                    tvReload.visibility = View.GONE
                    layoutLlLoading.llLoading.visibility = View.GONE
                }
                initData4()
            }
            3 -> (target as ClipBoardWebActivity).apply {
                updateMode(70013)
                // The text is read after updateMode runs, straight from the input field.
                val htmlText =
                    findViewById<EditText>(R.id.et_paste_board_inputarea).text.toString()
                // The clip holds the HTML form from text2Html and the raw text as its plain
                // fallback. If clipboardManager is null, nothing is copied.
                clipboardManager?.setPrimaryClip(
                    ClipData.newHtmlText(
                        "text",
                        WelderexAppStringApi.text2Html(htmlText),
                        htmlText
                    )
                )
                // The activity's clipboardText property is saved, not the local htmlText, and only
                // when it is non-null.
                clipboardText?.let { ClipboardStore.saveClipboardContent(it) }
            }
            4 -> (target as DialogStrokeShow).apply {
                rootView().findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                reloadStroke()
            }
            5 -> (target as DialogCollectionShowSetting).apply {
                dismiss()
            }
            6 -> (target as OcrHistoryActivity).apply {
                // Check if all items are currently checked
                val allChecked = adapter.data?.all { it.checked } == true

                // Toggle all items based on current state
                if (allChecked) {
                    // An empty list counts as all checked because all on an empty list is true, so
                    // this branch runs and changes nothing.
                    adapter.data?.forEach { it.checked = false }
                } else {
                    adapter.data?.forEach { it.checked = true }
                }

                // A full refresh redraws every row after the bulk change, and then the select-all
                // button is updated to match.
                adapter.notifyDataSetChanged()
                updateSelectAllButton()
            }
            7 -> (target as VoiceTranslationActivity).apply {
                val dialogMessage = getString(R.string.clear_voice_hint)
                val sureBtn = getString(R.string.dialog_sure)
                val cancelBtn = getString(R.string.dialog_cancle)
                // Shows a dialog with no title. The confirm button runs VoiceDialogDismissAction
                // on this activity, and the cancel button has no action.
                CommonDialogs.showSimpleDialog(
                    this,
                    null,
                    dialogMessage,
                    sureBtn,
                    VoiceDialogDismissAction(this),
                    cancelBtn
                )
            }
            else -> (target as UserComplaintActivity).apply {
                finish()
            }
        }
    }
}
