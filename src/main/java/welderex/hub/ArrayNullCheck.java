/*
 * Checks that the first length slots of an array hold no null, and throws NullPointerException
 * naming the index of the first null found.
 */
package welderex.hub;

public final class ArrayNullCheck
{
    public static void checkNoNulls(Object[] objArray, int length) {
        int indexTmp = 0;
        while (indexTmp < length) {
            if (objArray[indexTmp] == null) {
                String msgTmp = com.google.android.gms.internal.mlkit_vision_text_common.b.b("at index ", indexTmp);
                throw new NullPointerException(msgTmp);
            }
            ++indexTmp;
        }
    }
}
