/*
 * Encoder of LoadData that also maps Options to an EncodingMode.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public interface RequestCallFactory<T> extends DataEncoder<LoadData<T>> {
    @NonNull
    EncodingMode newCall(@NonNull Options options);
}
