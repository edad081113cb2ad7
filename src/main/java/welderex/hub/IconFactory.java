/*
 * Builds an Icon from the first length bytes of an encoded image array, starting at offset zero.
 */
package welderex.hub;

import android.graphics.drawable.Icon;

public final class IconFactory {
    public static Icon createIconFromBytes(byte[] bytes, int length) {
        int offset = 0;
        return Icon.createWithData(bytes, offset, length);
    }
}
