/*
 * Decodes images held in a ByteBuffer on API 28 and later. It turns the buffer into an
 * ImageDecoder source and leaves target size and options to a source decoder owned by each
 * instance.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(28)
public final class ByteBufferBitmapDecoder implements FileLoaderFactory {
    public final ImageSourceDecoder decoder = new ImageSourceDecoder();

    @Override
    public final pd3 decode(@NonNull Object obj, int i2, int i3, @NonNull tv2 options) throws IOException {
        ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) obj);
        return this.decoder.decode(createSource, i2, i3, options);
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull tv2 options) throws IOException {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        // Every buffer is accepted; a non-ByteBuffer argument fails the cast with
        // ClassCastException.
        return true;
    }
}
