/*
 * ArrayMap that stores its hashCode in cachedHash. Each mutating override shown resets cachedHash
 * to 0, so the next hashCode call recomputes it from the entries.
 */
package welderex.hub;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {
    public int cachedHash;

    @Override // androidx.collection.SimpleArrayMap
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override // androidx.collection.SimpleArrayMap
    public final int hashCode() {
        // Zero also means "not yet computed". A map whose real hash is 0, such as an empty map, is
        // recomputed on every call, and the result is still correct.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override // androidx.collection.SimpleArrayMap
    public final V put(K key, V value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }

    @Override // androidx.collection.SimpleArrayMap
    public final void putAll(SimpleArrayMap<? extends K, ? extends V> simpleArrayMap) {
        this.cachedHash = 0;
        super.putAll(simpleArrayMap);
    }

    @Override // androidx.collection.SimpleArrayMap
    public final V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override // androidx.collection.SimpleArrayMap
    public final V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }
}
