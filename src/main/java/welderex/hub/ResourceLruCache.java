/*
 * Size-bounded LRU cache of LoadData entries, each weighed by its reported size. When a listener
 * is set, evicted values are handed to the listener's recycler.
 */
package welderex.hub;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourceLruCache extends SizedLruCache implements CallbackContainer {
    public CallbackContainer.Callback removalListener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(@Nullable Object item) {
        LoadData entry = (LoadData) item;
        // A null entry counts as size 1, never 0.
        return entry == null ? 1 : entry.getSize();
    }

    @Override
    public final void entryRemoved(@NonNull Object key, @Nullable Object item) {
        LoadData oldValue = (LoadData) item;
        CallbackContainer.Callback removalListener = this.removalListener;
        if (removalListener != null && oldValue != null) {
            ((ResourceEngine) removalListener).recycler.recycle(oldValue, true);
        }
    }

    @SuppressLint("InlinedApi")
    public final void onTrimMemory(int level) {
        // Memory trim levels of 40 and above empty the cache, and levels 20 to 39 or exactly 15
        // halve it. For example, a maximum size of 100 is trimmed to 50. Any other level does
        // nothing.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long currentSize;
            synchronized (this) {
                currentSize = maxSize;
            }
            trimToSize(currentSize / 2L);
        }
    }
}
