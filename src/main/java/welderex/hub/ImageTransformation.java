/*
 * Transforms a loaded resource to the requested width and height and also serves as a cache key.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public interface ImageTransformation<T> extends CacheKey {
    @NonNull
    LoadedResource transform(@NonNull com.bumptech.glide.c context, @NonNull LoadedResource resource, int width, int height);
}
