/*
 * Converts a byte buffer plus frame metadata into FrameData, and doubles as a DiskCache that keeps
 * nothing: put discards the write and get returns null, so every lookup misses.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;

import java.io.File;
import java.nio.ByteBuffer;

public final class ImageFrameFactory implements DiskCache {
    public static final ImageFrameFactory INSTANCE = new ImageFrameFactory();

    public static FrameData buildFrame(@NonNull ByteBuffer byteBuffer, @NonNull zbnx metadata) {
        // array() needs a writable, array-backed buffer and returns the whole backing array
        // regardless of position or limit.
        byte[] array = byteBuffer.array();
        // e of 1, 2 or 3 becomes 4, 3 or 2 and any other value becomes 1; for example e=2 gives 3.
        int i = metadata.e;
        // Maps the metadata rotation code onto the frame's orientation value
        return new FrameData(array, ((long) metadata.f) * 1000, new FrameSize(metadata.c, metadata.d), 2, i != 1 ? i != 2 ? i != 3 ? 1 : 2 : 3 : 4);
    }

    @Override
    public final void put(Key key, DiskCacheWriter writer) {
    }

    @Override
    public final File get(Key key) {
        return null;
    }
}
