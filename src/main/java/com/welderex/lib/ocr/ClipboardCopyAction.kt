/*
 * Copies a string to the system clipboard as plain text, then confirms with a toast.
 */
package com.welderex.lib.ocr

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.showToast

class ClipboardCopyAction(private val activity: OcrTextCompareActivity) :
    Function1<String, Unit> {
    override fun invoke(content: String) {
        try {
            val clipboard = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Translation", content)
            // A missing clipboard service makes !! throw, and the empty catch swallows that and
            // any other failure.
            clipboard!!.setPrimaryClip(clip)
        } catch (e: Exception) {
        }
        // Because this sits outside the try, the success toast appears even when copying failed.
        activity.showToast(activity.getString(R.string.ocr_copy_success))
    }
}
