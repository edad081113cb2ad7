/*
 * Read-only Map base: every mutator throws UnsupportedOperationException, and lookups go through
 * the abstract get. The key, value and entry views are built on first use from the elements array
 * of the ImmutableMap subclass and cached in fields, so these methods assume this is an
 * ImmutableMap and throw ClassCastException otherwise. equals, hashCode and toString all work
 * through the cached entry set.
 */
package welderex.hub;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableMapBase implements Map, Serializable {
    /**
     * The views are transient, so they are not serialized and are rebuilt on first use after
     * deserialization, since every accessor checks for null.
     */
    public transient @CheckForNull MapKeyList keySetView;
    public transient @CheckForNull ImmutableMapEntrySet entrySetView;
    public transient @CheckForNull KeysOrValuesList valuesView;

    @Override
    @Deprecated
    @CheckForNull
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    @CheckForNull
    public final Object remove(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map m) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(@CheckForNull Object key) {
        // A key counts as present only when get returns non-null, so a key mapped to null would
        // report absent here and in getOrDefault.
        return this.get(key) != null;
    }

    @Override
    public final boolean containsValue(@CheckForNull Object value) {
        // valuesView is shared with values(): whichever runs first builds it, reading the slots
        // from position 1, the value side of each pair.
        ImmutableCollectionBase values = this.valuesView;
        if (values == null) {
            ImmutableMap map = (ImmutableMap) this;
            values = this.valuesView = new KeysOrValuesList(map.elements, 1, 1);
        }
        return values.contains(value);
    }

    @Override
    @CheckForNull
    public abstract Object get(@CheckForNull Object key);

    @Override
    @CheckForNull
    public final Object getOrDefault(@CheckForNull Object key, @CheckForNull Object defaultValue) {
        Object result = this.get(key);
        return (result != null) ? result : defaultValue;
    }

    @Override
    public final Set entrySet() {
        ImmutableMapEntrySet entries = this.entrySetView;
        if (entries == null) {
            ImmutableMap map = (ImmutableMap) this;
            // hashCode fills the same field, so entrySet and hashCode share one cached set.
            entries = this.entrySetView = new ImmutableMapEntrySet(map, map.elements, 1);
        }
        return entries;
    }

    @Override
    public final Set keySet() {
        MapKeyList keySet = this.keySetView;
        if (keySet == null) {
            ImmutableMap map = (ImmutableMap) this;
            // keys sit at the even positions of the backing array
            KeysOrValuesList keys = new KeysOrValuesList(map.elements, 0, 1);
            // The assignment inside the return caches the key set, so later calls take the else
            // branch.
            return this.keySetView = new MapKeyList(map, keys);
        } else {
            return keySet;
        }
    }

    @Override
    public final Collection values() {
        KeysOrValuesList values = this.valuesView;
        if (values == null) {
            ImmutableMap map = (ImmutableMap) this;
            values = this.valuesView = new KeysOrValuesList(map.elements, 1, 1);
        }
        return values;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        // Equality is delegated to the entry sets, so any Map with the same mappings compares
        // equal whatever its class.
        return this == object || object instanceof Map && this.entrySet().equals(((Map) object).entrySet());
    }

    @Override
    public final int hashCode() {
        ImmutableMapEntrySet entries = this.entrySetView;
        if (entries == null) {
            ImmutableMap map = (ImmutableMap) this;
            entries = this.entrySetView = new ImmutableMapEntrySet(map, map.elements, 1);
        }

        // The hash is the sum of the entry hashes, which is what the Map contract asks for, so
        // equal maps of other classes hash alike; e.g. entries hashing 3 and 5 give 8, and the sum
        // may overflow silently.
        int hash = 0;
        UnmodifiableIteratorBase iterator = (UnmodifiableIteratorBase) entries.iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            hash += entry != null ? entry.hashCode() : 0;
        }

        return hash;
    }

    @Override
    public final String toString() {
        ImmutableMapEntrySet entries = (ImmutableMapEntrySet) this.entrySet();
        // The starting capacity is 8 characters, and the builder grows past that as needed.
        StringBuilder sb = new StringBuilder((int) Math.min(1 * 8L, 1073741824L)).append('{');
        boolean first = true;

        // first turns false after each pass, so the separator goes before every entry but the
        // first, giving {a=1, b=2}.
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); first = false) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!first) {
                sb.append(", ");
            }

            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }

        return sb.append('}').toString();
    }

    @Override
    public final boolean isEmpty() {return false;}
}
