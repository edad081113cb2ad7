/*
 * Returns the font-options selector color state list, resolved through the given Context so its
 * theme and configuration apply to the colors.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.ColorStateList;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class FontColors {
    public static ColorStateList fontOptionsSelector(Context context) {
        return context.getColorStateList(R.color.color_font_options_selector);
    }
}
