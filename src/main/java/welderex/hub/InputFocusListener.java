/*
 * Logs each focus change of a view at error level, together with the new focus state, and opens
 * the fragment's input panel when the view gains focus. Losing focus only logs.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment;

import com.welderex.log.api.WelderexLogApi;

public final class InputFocusListener implements View.OnFocusChangeListener {

    public final WelderexInputFragment fragment;

    public InputFocusListener(WelderexInputFragment welderexInputFragment) {
        fragment = welderexInputFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        WelderexInputFragment.Companion companion = WelderexInputFragment.Companion;
        WelderexInputFragment welderexInputFragment = fragment;
        WelderexLogApi.INSTANCE.error(welderexInputFragment.getLogTag(), "onFocusChange() hasFocus=" + hasFocus);
        if (hasFocus) {
            welderexInputFragment.showInputPanel();
        }
    }
}
