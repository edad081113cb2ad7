/*
 * Accepts any model and wraps it as a FileResource, ignoring the requested size and options.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public final class FileModelLoader implements FileLoaderFactory {
    @Override
    public final boolean handles(@NonNull Object file, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public final LoadedResource buildLoadData(@NonNull Object file, int width, int height, @NonNull Options options) throws IOException {
        // Because handles accepts everything, a model that is not a File fails here with
        // ClassCastException.
        return new FileResource((File) file);
    }
}
