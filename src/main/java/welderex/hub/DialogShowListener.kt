/*
 * When the dialog appears, launches a main-thread coroutine in the hosting fragment's or
 * activity's scope to show the keyboard for editText. The context must also be a CoroutineScope,
 * and any other context type shows nothing.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogShowListener(
    private val context: Context,
    private val editText: EditText
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (context as Any) {
            is AppBaseFragment -> {
                (context as CoroutineScope).launch(Dispatchers.Main) { showKeyboardAfterDelay(editText) }
            }

            is AppBaseActivity -> {
                (context as CoroutineScope).launch(Dispatchers.Main) { ShowKeyboardCoroutine(editText)() }
            }
        }
    }
}
