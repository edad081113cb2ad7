/*
 * Creates a StaticLayout builder for the text from index 0 to end, with width Integer.MAX_VALUE,
 * so the width never forces a wrap.
 */
package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextLayoutUtils {
    public static StaticLayout.Builder createLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint) {
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, Integer.MAX_VALUE);
    }
}
