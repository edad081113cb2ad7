/*
 * Dialog button listener that dismisses the dialog it was clicked in and ignores which button was
 * pressed. A null dialog is skipped.
 */
package welderex.hub;

import android.content.DialogInterface;

import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultParams = SearchHistoryFragment.DEFAULT_PARAMS;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
