package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextLayoutUtils {
    public static StaticLayout.Builder createLayoutBuilder(CharSequence charSequence, int i, TextPaint textPaint) {
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, Integer.MAX_VALUE);
    }
}
