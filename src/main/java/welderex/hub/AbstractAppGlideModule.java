/*
 * Supplies an empty registerComponents, so a subclass registers no components unless it overrides
 * that method.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AbstractAppGlideModule implements GlideModuleRegistrar {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.a glide, @NonNull ComponentRegistry registry) {
    }
}
