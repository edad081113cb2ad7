/*
 * Converts loaded data of type Z into type R using the given options, and may return null.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTranscoder<Z, R> {
    @Nullable
    LoadData<R> transcode(@NonNull LoadData<Z> loadData, @NonNull Options options);
}
