/*
 * Disk store provider holding a fixed size limit and a listener supplied at construction.
 */
package welderex.hub;

public class DiskCacheConfig implements DiskStore.Provider{
    /**
     * 262144000 is 250 × 1024 × 1024.
     */
    public final long maxCacheSize = 262144000L;
    public final CacheListener cacheListener;

    public interface CacheListener {
    }

    public DiskCacheConfig(DiskCacheConfig2 cacheListener) {
		this.cacheListener = cacheListener;
	}
}
