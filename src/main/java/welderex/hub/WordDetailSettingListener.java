/*
 * Checked-change listener that forwards each new checked state of a CompoundButton straight to the
 * dialog's setWordHideDef, so checking passes true and unchecking passes false.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;

public final class WordDetailSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogWordDetailSetting dialog;

    public WordDetailSettingListener(DialogWordDetailSetting dialogWordDetailSetting) {
        this.dialog = dialogWordDetailSetting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        DialogWordDetailSetting.Companion companion = DialogWordDetailSetting.Companion;
        DialogWordDetailSetting dialogWordDetailSetting = this.dialog;
        NullChecks.checkNotNull(dialogWordDetailSetting, "");
        // The button argument is ignored; only the boolean reaches the dialog.
        dialogWordDetailSetting.setWordHideDef(checked);
    }
}
