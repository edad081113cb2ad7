/*
 * Opens the soft keyboard for a dialog's text field once the dialog appears, by launching
 * showKeyboardAfterDelay on the main dispatcher in the context's own coroutine scope.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogShowListener2(@JvmField val context: Context, @JvmField val editText: EditText) : DialogInterface.OnShowListener {
    /**
     * Called when the dialog is first shown.
     *
     * @param dialog the dialog that was shown
     */
    override fun onShow(dialog: DialogInterface?) {
        // For a BaseFragment or BaseActivity the context is cast to CoroutineScope before
        // launching; any other context leaves the keyboard closed.
        if ((context as Any) is BaseFragment) {
            (context as CoroutineScope).launch(Dispatchers.Main) { showKeyboardAfterDelay(editText) }
        } else if (context is BaseActivity) {
            (context as CoroutineScope).launch(Dispatchers.Main) { showKeyboardAfterDelay(editText) }
        }
    }
}
