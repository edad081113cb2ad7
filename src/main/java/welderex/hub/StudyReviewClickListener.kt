/*
 * On a dialog button click, dismisses the dialog, shows a loading dialog with the loading string,
 * and then asks the fragment to load its review data.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StudyReviewClickListener(val fragment: StudyReviewFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        val message = fragment.getString(R.string.loading)
        // The loading dialog is shown before loadReviewData is called.
        fragment.showLoadingDialogByMessage(message, false)
        // loadReviewData clears the review data (IO) and refreshes the page on Main.
        fragment.loadReviewData()
    }
}
