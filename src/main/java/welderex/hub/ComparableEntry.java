/*
 * Mutable map entry that also orders itself by key and is tied to an owning BackingMap2.
 * compareTo, equals and hashCode let it sit in sorted structures and compare with any other
 * Map.Entry. setValue asks the owner to approve each change first.
 */
package welderex.hub;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {
    public final BackingMap2 owner;
    public final Comparable key;
    public Object value;

    public ComparableEntry(BackingMap2 backingMap, Comparable comparable, Object obj) {
        this.owner = backingMap;
        this.key = comparable;
        this.value = obj;
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Only keys are compared, so entries with equal keys but different values compare as 0.
        // The argument has to be a ComparableEntry, and a null key throws.
        return this.key.compareTo(((ComparableEntry) obj).key);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key2 = entry.getKey();
        Comparable comparable = this.key;
        // Keys and values are compared with null-safe equals, as the Map.Entry contract requires.
        // This means an entry from any map type can be equal to this one.
        if (!(comparable == null ? key2 == null : comparable.equals(key2))) {
            return false;
        }
        Object value2 = entry.getValue();
        Object ownValue = this.value;
        return ownValue == null ? value2 == null : ownValue.equals(value2);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object ownValue = this.value;
        // The key hash XORed with the value hash, using 0 for null, as the Map.Entry contract
        // requires. Key "a" with a null value hashes the same as "a" alone.
        return (ownValue != null ? ownValue.hashCode() : 0) ^ hashCode;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // The owner check runs before the write, so if it throws, the old value stays in place.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        // Joins the key text, "=" and the value text; String.valueOf turns null into "null".
        return MaskUtils.join(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
