/*
 * Formats floats with grouping separators and a fixed number of decimals.
 */
package welderex.hub;

import java.text.DecimalFormat;

public final class FloatFormatter extends ChartValueFormatter {
    public final DecimalFormat format;
    public final int decimalPlaces;

    public FloatFormatter(int i) {
        this.decimalPlaces = i;
        // Builds the fraction part: 2 gives ".00", so the pattern is "###,###,###,##0.00" and
        // 1234.5f formats as "1,234.50" in an English locale; 0 or a negative count adds no point,
        // so values round to whole numbers.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + ((Object) stringBuffer));
    }

    @Override // welderex.hub.ChartValueFormatter
    public final String format(float f) {
        return this.format.format(f);
    }
}
