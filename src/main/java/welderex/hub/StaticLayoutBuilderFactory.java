package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutBuilderFactory {
    /**
     * Lays out text from index 0 up to end, at width width.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }
}
