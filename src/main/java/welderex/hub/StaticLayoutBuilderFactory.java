package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutBuilderFactory {
    /**
     * Lays out text from index 0 up to i, at width i2.
     */
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int i, TextPaint textPaint, int i2) {
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, i2);
    }
}
