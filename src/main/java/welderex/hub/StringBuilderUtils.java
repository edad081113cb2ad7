/*
 * Two string helpers: one chains five strings into a StringBuilder the caller can keep extending,
 * the other appends a string and a char to a given builder and returns its whole contents.
 */
package welderex.hub;

public final class StringBuilderUtils {
    public static final StringBuilder concatStrings(String str, String str2, String str3, String str4, String str5) {
        // A null first string throws NullPointerException in the constructor; null later arguments
        // are appended as "null".
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static final String appendChar(StringBuilder sb, String str, char c) {
        // The passed builder is modified, and the returned string includes whatever it held
        // before.
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
