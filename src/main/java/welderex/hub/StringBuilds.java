/*
 * Copies input into a new String through a presized StringBuilder; a null input becomes the text
 * null.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

public final class StringBuilds {
    public static String buildString(int capacity, String input, String storageTag) {
        String str = new StringBuilder(capacity).append(input).toString();
        Intrinsics.checkNotNullExpressionValue(str, storageTag);
        return str;
    }
}
