/*
 * ML Kit helpers: a module-presence check cached in an AtomicReference the caller supplies, a
 * lazily created process-wide InstanceCache read under the class lock, and a filter that accepts
 * point sets that have reached their threshold.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.concurrent.atomic.AtomicReference;

@KeepForSdk
public final class ModuleLoaderUtil implements ResultPointFilter {

    @Nullable
    public static InstanceCache moduleHolder = null;

    /**
     * Order matters, because a TypedArray obtained with this array indexes its values in the same
     * order, starting with bottom-left.
     */
    public static final int[] roundedCornerAttrs = {
            R.attr.bottomLeftRadius,
            R.attr.bottomRightRadius,
            R.attr.topLeftRadius,
            R.attr.topRightRadius
    };

    @KeepForSdk
    public static boolean isModuleLoaded(@NonNull AtomicReference atomicReference, @NonNull String moduleName) {
        final Context context;
        // A stored Boolean skips the lookup; otherwise a local module version above 0 counts as
        // loaded and is stored for later calls.
        if (atomicReference.get() != null) {
            return ((Boolean) atomicReference.get()).booleanValue();
        }
        context = MlKitContext.getInstance().getApplicationContext();
        boolean loaded = DynamiteModule.getLocalVersion(context, moduleName) > 0;
        atomicReference.set(Boolean.valueOf(loaded));
        return loaded;
    }

    public static synchronized CachedInstance getInstance(InstanceKey key) {
        CachedInstance instance;
        synchronized (ModuleLoaderUtil.class) {
            if (moduleHolder == null) {
                moduleHolder = new InstanceCache();
            }
            instance = (CachedInstance) moduleHolder.get(key);
        }
        return instance;
    }

    @Override 
    public boolean accept(ResultPointSet resultPointSet) {
        // With threshold 3, a set of 3 points passes and a set of 2 is rejected.
        return resultPointSet.threshold <= resultPointSet.count();
    }
}
