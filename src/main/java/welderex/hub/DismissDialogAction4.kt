/*
 * Callable that dismisses the given dialog and does nothing for null.
 */
package welderex.hub

import android.content.DialogInterface

object DismissDialogAction4 : Function1<DialogInterface?, Unit> {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
    }
}
