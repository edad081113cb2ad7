/*
 * Wraps a byte array as LoadData of byte[]. get returns the very array passed in, so callers share
 * it, and getSize reports its length. recycle does nothing, so the array stays usable afterwards.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public final class ByteArrayResource implements LoadData<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        vx.b(bytes);
        this.data = bytes;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }
}
