/*
 * Deprecated callback interface through which a module registers components in a registry, given a
 * context and a com.bumptech.glide.a instance.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface GlideModuleRegistrar {
    void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.a glide, @NonNull ComponentRegistry registry);
}
