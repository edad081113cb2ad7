/*
 * Prefixes a message with a bracketed tag, taking a String source as is or otherwise the last
 * dot-separated part of a class name.
 */
package welderex.hub;

public final class LogFormatter {
    public static final String formatTag(Object source, String message) {
        Class cls;
        String tag;
        if (source instanceof String) {
            tag = (String) source;
        } else {
            if (source instanceof Class) {
                cls = (Class) source;
            } else {
                // A null source reaches getClass() and throws NullPointerException.
                cls = source.getClass();
            }
            String name = cls.getName();
            // For a class named a.b.Foo the tag becomes Foo; a nested class keeps its $ part, as
            // in Outer$Inner.
            String[] split = name.split("\\.");
            int length = split.length;
            if (length == 0) {
                tag = "";
            } else {
                tag = split[length - 1];
            }
        }
        return Util2.concat4("[", tag, "] ", message);
    }
}
