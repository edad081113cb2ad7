/*
 * Dismisses the given dialog when invoked, and ignores a null dialog.
 */
package welderex.hub

import android.content.DialogInterface

object DialogDismisser :Function1<DialogInterface?, Unit> {
        override fun invoke(it:DialogInterface?): Unit = with(it) { (it as DialogInterface?)?.dismiss() }
    }
