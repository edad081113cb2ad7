/*
 * Keeps a static Context and a nullable initialisation flag, and maps a TextBlockData.Element to
 * whatever its get returns.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkContextHolder implements ValueMapper {
    public static Context appContext;
    @Nullable
    public static Boolean isInitialized;

    @Override
    public Object map(Object obj) {
        // The input must be a TextBlockData.Element; anything else throws ClassCastException.
        return ((TextBlockData.Element) obj).get();
    }
}
