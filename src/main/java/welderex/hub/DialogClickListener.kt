/*
 * Dialog button handler that dismisses the dialog, then launches a coroutine on the main
 * dispatcher in the activity's scope. That coroutine constructs a ThirdPartBindTask with the
 * stored bind details and a true flag; which button was pressed is ignored.
 */
package welderex.hub

import android.content.DialogInterface
import com.welderex.account.ui.WelderexUserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    private val activity: WelderexUserInfoActivity,
    private val kind: Int,
    private val title: String,
    private val content: String,
    private val url: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
        activity.launch(Dispatchers.Main) {
            ThirdPartBindTask(activity, content, url, kind, title, true)
        }

    }

}
