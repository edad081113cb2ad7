/*
 * Logging and masking helpers. logError writes a message at error level only when it is non-empty,
 * passing it through toBuilder. maskAlternate replaces every second ASCII digit, ASCII letter or
 * CJK ideograph with an asterisk and leaves other characters as they are, except that a
 * one-character string is always fully masked.
 */
package welderex.hub;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class SafeLog {

    /**
     * Every part uses *, so the pattern also matches empty input; on a single character it accepts
     * an ASCII digit, an ASCII letter or a character in U+4E00..U+9FA5.
     */
    public static final Pattern WORD_PATTERN = Pattern.compile("[0-9]*[a-zA-Z]*[\\u4E00-\\u9FA5]*");

    public static void logError(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Log.e(tag, toBuilder(message));
    }

    public static String maskAlternate(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        int length = message.length();

        // A single character is masked whatever it is, even punctuation.
        if (1 == length) {
            return String.valueOf('*');
        }
        // Only matching characters advance count, so the 2nd, 4th and later even matches are
        // masked: "ab-cd" becomes "a*-c*".
        int count = 1;

        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = message.charAt(i);
            // 只对数字、英文、汉字进行修改
            if (WORD_PATTERN.matcher(String.valueOf(c)).matches()) {
                // 便于人工查看，不需要被修改的仍然用原字符显示
                if (count % 2 == 0) {
                    c = '*';
                }
                count++;
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Returns the message unchanged, or "" for null or empty input; 512 is only the builder's
     * initial capacity.
     */
    public static String toBuilder(String message) {
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            builder.append(message);
        }
        return builder.toString();
    }
}
