/*
 * Sets the background dim of a dialog fragment's window, and does nothing when the dialog or its
 * window is absent.
 */
package welderex.hub

import android.view.WindowManager
import com.welderex.framework.base.AppBaseDialogFragment

fun applyDimAmount(
    fragment: AppBaseDialogFragment,
    amount: Float,
) {
    val attrs: WindowManager.LayoutParams? = fragment.dialog?.window?.attributes
    if (attrs != null) {
        attrs.dimAmount = amount
        // The attributes are assigned back to the window so that the changed dim amount is
        // applied.
        fragment.dialog?.window?.attributes = attrs
    }
}
