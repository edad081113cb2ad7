/*
 * Resolves a color resource id to its ColorStateList through the given Context, which must be
 * non-null.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * 颜色状态列表辅助类
 */
public final class ColorStateListHelper {

    /**
     * 获取颜色状态列表
     */
    public static ColorStateList getColorStateList(int colorResId, Context context) {
        return context.getColorStateList(colorResId);
    }
}
