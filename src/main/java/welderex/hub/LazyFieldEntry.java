/*
 * Map entry view over an entry whose value is a lazily held message. It exposes the resolved
 * message instead of the holder.
 */
package welderex.hub;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        // A missing holder reads as null; otherwise the holder resolves the value.
        if ((LazyValue) this.entry.getValue() != null) {
            return ((LazyValue) this.entry.getValue()).getValue();
        }
        return null;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        if (obj instanceof LiteMessage) {
            LazyValueHolder holder = (LazyValueHolder) this.entry.getValue();
            LiteMessage message = (LiteMessage) obj;
            LiteMessage previous = holder.value;
            // Clearing the serialized data before the swap means the holder no longer keeps bytes
            // of the old message. The previously held message is returned.
            holder.serializedData = null;
            holder.value = message;
            return previous;
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
