/*
 * A Glide image header parser for API 27 and up that never reports an image type and reads only
 * the EXIF orientation. The ByteBuffer overload wraps the buffer in a stream and hands it to the
 * InputStream overload, so both paths share the one ExifInterface read.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

@RequiresApi(27)
public final class ExifImageHeaderParser implements ImageHeaderParser {

    @Override
    @NonNull
    public final ImageType getType(@NonNull InputStream is) {
        // UNKNOWN leaves the type to any other parser that Glide has registered.
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public final ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(@NonNull InputStream is, @NonNull DecodeOptions byteArrayPool) throws IOException {
        int orientation = new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // A missing tag gives ORIENTATION_NORMAL, and ORIENTATION_UNDEFINED is mapped to -1,
        // Glide's value for an unknown orientation.
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? -1 : orientation;
    }

    @Override
    public final int getOrientation(@NonNull ByteBuffer buffer, @NonNull DecodeOptions byteArrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        // The pool argument is passed through unchanged to the stream overload.
        return getOrientation(new ByteBufferUtil.ByteBufferStream(buffer), byteArrayPool);
    }
}
