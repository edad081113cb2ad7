/*
 * Loads the native library at most once per class loader. compareAndSet lets only the first
 * caller, on any thread, reach loadLibrary.
 */
package welderex.hub;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * libpns-2.14.10-LogOnlineStandardCuumRelease_alijtca_plus.so
 */
public final class NativeLibLoader {

    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadNativeLibrary() {
        // The flag is set before loading, so if loadLibrary throws, later calls do not try again.
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary("pns-2.14.10-LogOnlineStandardCuumRelease_alijtca_plus");
        }
    }
}
