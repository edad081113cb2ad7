/*
 * Process-wide singleton guarded by LOCK. initialize must run once before getInstance: it builds a
 * component registry from the discovered registrars plus the application Context and this
 * instance, then starts it, and get resolves components from that registry. A second initialize,
 * or getInstance before initialize, is rejected by the state check.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;

@KeepForSdk
public final class MlKitContext {
    /**
     * Guards both reads and writes of instance.
     */
    public static final Object LOCK = new Object();
    @Nullable
    public static MlKitContext instance;
    @Nullable
    public WorkerConstants componentRegistry;

    @NonNull
    @KeepForSdk
    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (LOCK) {
            StateChecks.checkState(instance != null, "MlKitContext has not been initialized");
            mlKitContext = instance;
            StateChecks.checkNotNull(mlKitContext);
        }
        return mlKitContext;
    }

    @NonNull
    public static MlKitContext initialize(@NonNull Context context, @NonNull RuntimeExecutor executor) {
        synchronized (LOCK) {
            StateChecks.checkState(instance == null, "MlKitContext is already initialized");
            MlKitContext mlKitContext = new MlKitContext();
            // instance is set before the registry is built, but all of this happens under LOCK, so
            // getInstance callers wait until initialize returns.
            instance = mlKitContext;
            // Falls back to the passed context when getApplicationContext returns null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ArrayList registrars = new ComponentScanner<>(context, new ComponentScanner.Source(0)).findRegistrars();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            arrayList.addAll(registrars);
            arrayList2.add(ComponentEntry.of(context, Context.class));
            arrayList2.add(ComponentEntry.of(instance, MlKitContext.class));
            mlKitContext.componentRegistry = new WorkerConstants(executor, arrayList, arrayList2);
            mlKitContext.componentRegistry.start();
            MlKitContext mlKitContext2 = instance;
            return mlKitContext2;
        }
    }

    @NonNull
    @KeepForSdk
    public final <T> T get(@NonNull Class<T> cls) {
        // Fails once instance no longer refers to this object.
        StateChecks.checkState(instance == this, "MlKitContext has been deleted");
        StateChecks.checkNotNull(this.componentRegistry);
        return (T) this.componentRegistry.get(cls);
    }

    @NonNull
    @KeepForSdk
    public final Context getApplicationContext() {
        return get(Context.class);
    }
}
