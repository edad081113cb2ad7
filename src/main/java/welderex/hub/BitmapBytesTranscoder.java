/*
 * Turns a decoded Bitmap resource into bytes. It compresses the Bitmap as JPEG at quality 100,
 * releases the source resource and wraps the bytes in a ByteArrayResource.
 */
package welderex.hub;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.format = compressFormat;
        this.quality = 100;
    }

    @Override
    @Nullable
    public final LoadData<byte[]> transcode(@NonNull LoadData<Bitmap> loadData, @NonNull Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        loadData.get().compress(this.format, this.quality, byteArrayOutputStream);
        // Recycled only after compress has written every byte, so the Bitmap is still valid while
        // it is read. If compress throws, recycle is never reached.
        loadData.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
