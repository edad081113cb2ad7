/*
 * Holds the setup for one module loaded through DynamiteModule. It keeps the app package name and
 * signature, the provider and options it was given, and two tasks started in the constructor. One
 * task runs a ModuleDescriptor for this manager. The other calls dataSource.provide. Both are
 * submitted through WorkerHandler, and the handles are kept as TaskCompletion fields.
 * moduleVersion is set once, from the static map of module identifiers.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class DynamiteModuleManager {
    public static final ImmutableMap moduleIdentifiers;
    @Nullable
    public static ImmutableObjectArrayList cachedInstance;
    public final String appSignature;
    public final HashMap entries = new HashMap();
    public final String moduleKey;
    public final ModuleProvider dataSource;
    public final ResultCallback4 settings;
    public final String packageName;
    public final TaskCompletion lazyPrimary;
    public final TaskCompletion lazySecondary;
    public final int moduleVersion;

    static {
        // The array is read as one pair: the key optional-module-barcode and the name
        // com.google.android.gms.vision.barcode.
        Object[] identifiers = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        moduleIdentifiers = new ImmutableMap(identifiers);
    }

    public DynamiteModuleManager(Context context, ModuleProvider dataSource, ModuleOptions settings, String moduleKey) {
        new HashMap();
        String packageName = context.getPackageName();
        this.packageName = packageName;
        this.appSignature = CommonUtils3.getAppSignature(context);
        this.dataSource = dataSource;
        this.settings = settings;
        DynamiteInitializer.initialize();
        this.moduleKey = moduleKey;
        WorkerHandler workerHandler = WorkerHandler.getInstance();
        ModuleDescriptor descriptor = new ModuleDescriptor(this, 0);
        workerHandler.getClass();
        this.lazyPrimary = WorkerHandler.submit(descriptor);
        WorkerHandler workerHandler2 = WorkerHandler.getInstance();
        Callable callable = dataSource::provide;
        workerHandler2.getClass();
        this.lazySecondary = WorkerHandler.submit(callable);
        ImmutableMap immutableMap = moduleIdentifiers;
        // A key missing from moduleIdentifiers gets -1. A mapped key gets whatever
        // DynamiteModule.d returns for the context and the mapped name.
        this.moduleVersion = immutableMap.containsKey(moduleKey) ? DynamiteModule.d(context, (String) immutableMap.get(moduleKey), false) : -1;
    }
}
