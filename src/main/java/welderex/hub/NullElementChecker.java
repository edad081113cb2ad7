/*
 * Checks that the first length slots of an array are non-null, throwing NullPointerException with
 * a message built from "at index " and the first offending index.
 */
package welderex.hub;

public final class NullElementChecker
{
    public static void checkElementsNotNull(final Object[] array, final int length) {
        for (int i = 0; i < length; ++i) {
            if (array[i] == null) {
                throw new NullPointerException(com.google.android.gms.internal.mlkit_vision_text_common.b.b("at index ", i));
            }
        }
    }
}
