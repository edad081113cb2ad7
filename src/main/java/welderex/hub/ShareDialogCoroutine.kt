/*
 * Shows the share dialog for the word page's current entry. It empties the swipe_target container,
 * opens DialogShareContent with the uwid and its dtype, and on dismiss puts the fragment's webView
 * back into that container.
 */
package welderex.hub

import android.widget.FrameLayout
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent

class ShareDialogCoroutine(private val fragment: WordPageFragment) {
    fun show() {
        (fragment.findCachedViewById(R.id.swipe_target) as FrameLayout).removeAllViews()

        val activity = fragment.activity
        // This throws NullPointerException if the fragment has no uwid; the dtype lookup on the
        // next line falls back to an empty string when it returns null.
        val shareUwid = fragment.uwid!!
        val shareDtype = WordSearchViewModel2.getDtypeByUwid(fragment.uwid) ?: ""
        // The dialog is only created and shown while the fragment has an activity; otherwise
        // dialogFragment is null and no dismiss callback is set.
        val dialogFragment: DialogShareContent? = activity?.let { host ->
            DialogShareContent().apply {
                shareToken = "1"
                htmlSupplier = ShareContentData(
                    shareUwid,
                    shareDtype,
                )
                show(host.supportFragmentManager, "DialogShareContent")
            }
        }

        // The webView was detached from the container at the start of show(), so it can be added
        // back here, and clearing first keeps it the only child.
        dialogFragment?.onDismissCallback = {
            (fragment.findCachedViewById(R.id.swipe_target) as FrameLayout).removeAllViews()
            (fragment.findCachedViewById(R.id.swipe_target) as FrameLayout).addView(fragment.webView)
        }
    }
}
