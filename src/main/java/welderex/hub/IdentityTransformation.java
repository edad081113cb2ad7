/*
 * Implements an image transformation that returns the given load data unchanged and adds nothing
 * to the disk cache key digest.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ImageTransformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    @NonNull
    public final LoadData transform(@NonNull com.bumptech.glide.c context, @NonNull LoadData loadData, int width, int height) {
        return loadData;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
