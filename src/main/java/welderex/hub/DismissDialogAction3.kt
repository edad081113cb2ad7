/*
 * Shared lambda that dismisses a dialog and does nothing when given null.
 */
package welderex.hub

import android.content.DialogInterface

val DismissDialogAction3: (DialogInterface?) -> Unit = { it?.dismiss() }
