/*
 * Cache listener that stores a context and the fixed disk cache name image_manager_disk_cache, and
 * does nothing else.
 */
package welderex.hub;

import android.content.Context;

public final class DiskCacheConfig2 implements DiskCacheConfig.CacheListener {
    public final Context context;
    public final String diskCacheName;

    public DiskCacheConfig2(Context context) {
        this.context = context;
        this.diskCacheName = "image_manager_disk_cache";
    }
}
