/*
 * Decodes images from a ParcelFileDescriptor. handles accepts or rejects a descriptor based on the
 * device manufacturer, the file size and the build fingerprint. decode wraps the descriptor in a
 * file-descriptor image reader and hands it to the Downsampler with that downsampler's parsers and
 * array pool and the default callback.
 */
package welderex.hub;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.util.List;

@RequiresApi(21)
public final class ParcelFileDescriptorResourceDecoder implements FileLoaderFactory {
    public final Downsampler downsampler;

    public ParcelFileDescriptorResourceDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        // source is cast without a check, so any other type throws ClassCastException.
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        String manufacturer = Build.MANUFACTURER;
        // Together with the HONOR test, this decides whether the size limit applies. On any other
        // manufacturer the file size is never read.
        boolean isListedManufacturer = "".equalsIgnoreCase(manufacturer);
        // Starts false, so every path that fails a check reports the source as not handled.
        boolean handles = false;
        // On the listed manufacturers only descriptors up to 512 MiB are handled.
        if ((!isListedManufacturer && !"HONOR".equalsIgnoreCase(manufacturer)) || descriptor.getStatSize() <= 536870912L) {
            this.downsampler.getClass();
            // Even when the size test passes, a build whose fingerprint equals robolectric is
            // rejected.
            if (!"robolectric".equals(Build.FINGERPRINT)) {
                handles = true;
            }
        }
        return handles;
    }

    @Override
    @Nullable
    public final LoadData decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        Downsampler downsampler = this.downsampler;
        List<ImageHeaderParser> parsers = downsampler.parsers;
        DecodeOptions arrayPool = downsampler.arrayPool;
        // The reader gets its parsers and array pool from the same downsampler that decodes.
        return downsampler.decode(new ImageReader2.FileDescriptorImageReader(descriptor, parsers, arrayPool), width, height, options, Downsampler.DEFAULT_CALLBACK);
    }
}
