/*
 * A shared function object that dismisses the given dialog and does nothing for null.
 */
package welderex.hub

import android.content.DialogInterface

object DialogDismissAction : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
    }

}
