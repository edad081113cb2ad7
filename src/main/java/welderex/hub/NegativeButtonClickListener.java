/*
 * Forwards a click to an optional two-argument callback with the dialog and -2, the value of
 * AlertDialog's BUTTON_NEGATIVE; a null callback makes the click do nothing, and the dialog is not
 * dismissed here.
 */
package welderex.hub;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

public final class NegativeButtonClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final AlertDialog dialog;

    public NegativeButtonClickListener(Function2 biAction, AlertDialog alertDialog) {
        this.callback = biAction;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Function2 biAction = this.callback;
        AlertDialog alertDialog = this.dialog;
        if (biAction != null) {
            biAction.invoke(alertDialog, -2);
        }
    }
}
