/*
 * Stores lists of classes under a key built from three classes, guarding the map by locking on the
 * map itself.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps a key of three classes to a list of classes.
 */
public final class ClassListCache {

    public final AtomicReference<ClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap<ClassKey, List<Class<?>>> entries = new ArrayMap<>();

    public final void putEntry(@NonNull Class<?> koin, @NonNull Class<?> koin2, @NonNull Class<?> koin3, @NonNull List<Class<?>> list) {
        // ArrayMap is not thread-safe, so readers must synchronize on the same entries object.
        synchronized (entries) {
            ClassKey k = new ClassKey(koin, koin2, koin3);
            entries.put(k, list);
        }
    }
}
