/*
 * Relays a switch's checked state to the word-detail setting dialog it was created with, writing
 * it through setVoicePlayTwoTimes as an Integer rather than a boolean.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class WordSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogEnglishWordDetailSetting owner;

    public WordSettingCheckListener(DialogEnglishWordDetailSetting dialogEnglishWordDetailSetting) {
        this.owner = dialogEnglishWordDetailSetting;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DialogEnglishWordDetailSetting.Companion companion = DialogEnglishWordDetailSetting.Companion;
        DialogEnglishWordDetailSetting dialogEnglishWordDetailSetting = this.owner;
        // A null owner fails this check before any value is written.
        Intrinsics.checkNotNullParameter(dialogEnglishWordDetailSetting, "this$0");
        // Stored as an Integer: 1 when checked, 0 when not, in the dialog's third delegated
        // property (voicePlayTwoTimes).
        Integer value = isChecked ? 1 : 0;
        // Each change is written, including unchecking; nothing compares it with the previous
        // value, so repeating the same state writes again.
        dialogEnglishWordDetailSetting.setVoicePlayTwoTimes(value);
    }
}
