/*
 * Exposes DEFAULT_VALUE, set to zero when the class first loads.
 */
package welderex.hub;

import java.util.regex.Pattern;

public final class CommaPatternHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile(",");
    }
}
