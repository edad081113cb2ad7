/*
 * Keeps bitmaps in memory only through weak references, grouped by cache key, so an entry stops
 * being useful once its bitmap is garbage collected. Each key maps to a list kept in descending
 * priority order. set inserts into that order, and get returns the first bitmap that is still
 * reachable, so higher priority wins. Both get and set count calls and periodically run
 * trimEntries to drop dead references; trimMemory also trims under memory pressure. get, set and
 * trimMemory are synchronized on the instance, while trimEntries itself is not.
 */
package welderex.hub

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap

import androidx.annotation.VisibleForTesting

import coil.memory.MemoryCache

import java.lang.ref.WeakReference

internal class BitmapMemoryCache : MemoryCacheStrategy {
    /**
     * One cached bitmap under a key. The identity hash lets set rule out a different bitmap object
     * cheaply before it dereferences the weak reference.
     */
    private class Entry2{
        val identityHash: Int
        val bitmapRef: WeakReference<Bitmap>
        val extras: Map<String, Any>
        val priority : Int
        constructor(identityHash:Int, bitmapRef:WeakReference<Bitmap>,
                    extras:Map<String, Any>, priority :Int){
            this.identityHash =identityHash
            this.bitmapRef=bitmapRef
            this.extras=extras
            this.priority=priority
        }
    }

    /**
     * Each list stays sorted from highest to lowest priority, because set inserts every entry
     * before the first one of equal or lower priority.
     */
    private val entries: MutableMap<MemoryCache.Key, MutableList<Entry2>> = mutableMapOf()
    /**
     * Counts get and set calls since the last trim. Because the check compares the old value
     * against 10, the eleventh call after a reset runs trimEntries, which sets this back to zero.
     */
    private var accessCount = 0

    @Synchronized
    override fun trimMemory(level: Int) {
        // Trims on levels at or above TRIM_MEMORY_RUNNING_LOW, but skips TRIM_MEMORY_UI_HIDDEN so
        // that hiding the UI alone does not trigger a trim.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trimEntries()
        }
    }

    @Synchronized
    override operator fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entry = entries[key]
        var value:MemoryCache.Value?=null
        entry?.let {
            // Scans in priority order and stops at the first entry whose bitmap is still
            // reachable. Collected entries are skipped here, not removed, and a missing key or a
            // fully collected list yields null.
            for(i in entry){
                val bitmapT  = i.bitmapRef.get()
                val valueT = if(bitmapT  != null)MemoryCache.Value(bitmapT,i.extras)else null
                if(null != valueT){
                    value=valueT
                    break
                }
            }
        }

        // Clean up weak references periodically.
        if (accessCount++ >= 10) trimEntries()
        return value
    }

    @Synchronized
    override operator fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        priority: Int
    ) {
        // Creates the key's list on first use, so one key can hold several bitmaps with different
        // priorities.
        val entry = entries.getOrPut(key) { mutableListOf() }
        val identityHash = System.identityHashCode(bitmap)

        val newEntry = Entry2(
            identityHash =  identityHash,
            bitmapRef = WeakReference(bitmap),
            extras = extras,
            priority = priority
        )

        // Insert the new entry before the first entry whose priority is not higher; otherwise append it.
        run {
            for (i in entry.indices) {
                val existingEntry = entry[i]
                // Entries of higher priority are passed over. On a tie the new entry goes in
                // front, so get finds the newest of equal priority first.
                if (priority < existingEntry.priority) continue
                // The identity hash is compared before reference identity, so a different bitmap
                // object is inserted rather than replacing the existing entry.
                if (existingEntry.identityHash == identityHash && existingEntry.bitmapRef.get() === bitmap) {
                    // We found an existing entry for the same bitmap. Replace it.
                    entry[i] = newEntry
                } else {
                    entry.add(i, newEntry)
                }
                // Leaves only the run block, so the access counting below still happens after an
                // insert or a replacement.
                return@run
            }
            // Reached when the list is empty or every existing entry has a higher priority.
            entry.add(newEntry)
        }

        // Clean up weak references periodically.
        if (accessCount++ >= 10) trimEntries()
    }

    /** Remove all entries where the bitmap has been garbage collected. */
    @VisibleForTesting
    fun trimEntries() {
        accessCount = 0
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // A list with zero or one entries is dropped whole when it is empty or its only bitmap
            // has been collected.
            if (entry.count() <= 1) {
                val entry2 = entry.firstOrNull()
                if (entry2?.bitmapRef?.get() == null) iterator.remove()
                continue
            }

            // removed shifts the index back after each removal, because removeAt moves later
            // elements down. For example, with dead entries at 0 and 1 and a live one at 2, i=1
            // reads index 0 again and i=2 reads the survivor at index 0.
            var removed = 0
            for (i in entry.indices) {
                val entry2 = entry[i - removed]
                val bitmap =  entry2.bitmapRef.get()
                if(null == bitmap){
                    entry.removeAt(i - removed)
                    removed++
                }
            }
            // If all entries have been garbage collected, remove the list.
            if (entry.isEmpty()) iterator.remove()
        }
    }
}
