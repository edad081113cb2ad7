/*
 * Immutable wrapper around one non-null Android Context, set in the constructor and exposed as a
 * final field.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ContextHolder {

    @NonNull
    public final Context context;

    public ContextHolder(@NonNull Context context) {
        this.context = context;
    }
}
