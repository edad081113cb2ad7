/*
 * Static helpers: a four-int sum, a five-string join, (value + addend) * scale + offset, and a
 * Kotlin mutable property reference built from a class, name, signature and flags via
 * ReflectivePropertyRef.
 */
package welderex.hub;

import kotlin.reflect.KMutableProperty0;

public final class ReflectionUtilsKt {
    public static int sum(int value, int value2, int value3, int value4) {
        return value + value2 + value3 + value4;
    }

    public static String concat(String str1, String str2, String str3, String str4, String str5) {
        // A null str1 makes the StringBuilder constructor throw, while a null in any later
        // argument is appended as the text null.
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static KMutableProperty0 mutableProperty(Class jClass, String name, String signature, int flags) {
        return kotlin.jvm.internal.Reflection.mutableProperty0(new ReflectivePropertyRef(jClass, name, signature, flags));
    }

    /**
     * Example: value 2, addend 3, scale 4 and offset 1 give (2 + 3) * 4 + 1 = 21; int overflow
     * wraps silently.
     */
    public static int scaleAndOffset(int value, int addend, int scale, int offset) {
        return (value + addend) * scale + offset;
    }
}
