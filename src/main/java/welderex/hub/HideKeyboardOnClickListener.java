/*
 * Dialog button listener that hides the soft keyboard for the held EditText and then dismisses the
 * dialog.
 */
package welderex.hub;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welderex.framework.api.WelderexAppKeyboardApi;

public final class HideKeyboardOnClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;

    public HideKeyboardOnClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WelderexAppKeyboardApi.Companion.hideKeyboard(this.editText);
        // The keyboard is hidden even without a dialog; only dismissal is skipped when the dialog
        // is null.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
