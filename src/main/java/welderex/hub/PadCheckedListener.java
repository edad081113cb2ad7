/*
 * Handles a checkbox change in the settings popup by passing the popup's pyCheckBox state to the
 * optional toggle listener, then closing the popup.
 */
package welderex.hub;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.pad.DisplayToggleListener;

public final class PadCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final DisplayToggleListener listener;
    public final ShowSettingPopup popup;

    public PadCheckedListener(final DisplayToggleListener listener, final ShowSettingPopup popup) {
        this.listener = listener;
        this.popup = popup;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final ShowSettingPopup popup = this.popup;
        NullChecks.checkParameter(popup, "this$0");
        final DisplayToggleListener listener = this.listener;
        if (listener != null) {
            // Reads the state from pyCheckBox, not from the isChecked argument, so the value comes
            // from that box whichever button fired.
            listener.onFyChanged(popup.pyCheckBox.isChecked());
        }
        // The popup is dismissed even when no listener is set.
        popup.dismiss();
    }
}
