/*
 * Sets allocator value 3 on the given ImageDecoder, which must be non-null.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper2 {
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
