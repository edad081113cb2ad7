/*
 * Maps the checked radio button to a font size value and stores it through
 * DialogWordDetailSetting.setFontSize on the preference delegate it was built with.
 */
package welderex.hub;

import android.widget.RadioGroup;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;
import kotlin.jvm.internal.Intrinsics;

public final class FontSizeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PreferenceDelegate4 fontSizeState;

    public FontSizeRadioListener(PreferenceDelegate4 preferenceDelegate4) {
        this.fontSizeState = preferenceDelegate4;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        DialogWordDetailSetting.Companion companion = DialogWordDetailSetting.Companion;
        final PreferenceDelegate4 preferenceDelegate4 = this.fontSizeState;
        // Throws if the listener was built with a null delegate, before any size is written.
        Intrinsics.checkNotNullParameter(preferenceDelegate4, "$fontSize$delegate");
        // Sizes run 16, 18, 20, 22, 24 and 26 for small, middle, standard, large, xlarge and
        // xllarge. Any other id, including -1 when the group is cleared, changes nothing.
        switch (i) {
            case R.id.rb_large:
                // The return here and the breaks below end the method in the same way.
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 22);
                return;
            case R.id.rb_middle:
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 18);
                break;
            case R.id.rb_small:
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 16);
                break;
            case R.id.rb_standard:
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 20);
                break;
            case R.id.rb_xlarge:
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 24);
                break;
            case R.id.rb_xllarge:
                DialogWordDetailSetting.setFontSize(preferenceDelegate4, 26);
                break;
        }
    }
}
