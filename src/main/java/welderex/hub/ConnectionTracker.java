/*
 * Binds and unbinds Android services while ignoring the exceptions listed around unbindService.
 * bindSafely refuses a package flagged as stopped, then binds through ServiceBinder with an
 * executor on API 29 and later, or through Context.bindService otherwise. Connections that are not
 * UntrackedConnection are recorded in connections, and the entry is dropped again if the bind
 * fails. unbindSafely unbinds the recorded value and removes its entry, or unbinds the given
 * connection directly.
 */
package welderex.hub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

@KeepForSdk
public final class ConnectionTracker {
    public static final Object LOCK = new Object();
    @Nullable
    public static volatile ConnectionTracker instance;
    @NonNull
    @VisibleForTesting
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    @KeepForSdk
    public final void unbindSafely(@NonNull final Context context, @NonNull ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof UntrackedConnection)) {
            if (this.connections.containsKey(serviceConnection)) {
                try {
                    ServiceConnection serviceConnection2 = (ServiceConnection) this.connections.get(serviceConnection);
                    try {
                        context.unbindService(serviceConnection2);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                    }
                    // The finally still runs after this return, so the entry is removed even when
                    // unbinding throws.
                    return;
                } finally {
                    this.connections.remove(serviceConnection);
                }
            }
        }
        // Reached for UntrackedConnection instances and for connections with no entry in the map.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    @ResultIgnorabilityUnspecified
    public final boolean bindSafely(@NonNull Context context, @NonNull String str, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, @Nullable Executor executor) {
        ComponentName component = intent.getComponent();
        boolean z = true;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A missing package (NameNotFoundException) is not treated as stopped, so the bind is
            // still attempted.
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                if ((PackageManagerWrapper.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        boolean z2 = false;
        // Untracked connections bind without touching the map, so unbindSafely later takes the
        // plain unbind path for them.
        if (serviceConnection instanceof UntrackedConnection) {
            Executor executor2 = executor == null ? null : executor;
            if (Build.VERSION.SDK_INT >= 29) {
                z2 = true;
            }
            if (z2 && executor2 != null) {
                return ServiceBinder.bindWithExecutor(context, intent, serviceConnection, executor2);
            }
            return context.bindService(intent, serviceConnection, 4225);
        }
        ConcurrentHashMap concurrentHashMap = this.connections;
        // putIfAbsent never replaces an entry; a different returned object means an equal but
        // distinct connection was already recorded, which is logged as a duplicate.
        ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        Executor executor3 = executor == null ? null : executor;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                z = false;
            }
            if (z && executor3 != null) {
                z2 = ServiceBinder.bindWithExecutor(context, intent, serviceConnection, executor3);
            } else {
                z2 = context.bindService(intent, serviceConnection, 4225);
            }
            return z2;
        } finally {
            // If the bind returned false or threw, z2 is still false and this connection's entry
            // is removed, so unbindSafely does not find a failed bind.
            if (!z2) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }
        }
    }
}
