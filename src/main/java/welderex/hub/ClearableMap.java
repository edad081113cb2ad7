/*
 * Releases every key, cast to Releasable, before the map itself is released: keys in the array
 * slots first, then keys in the overflow entries.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.Map;

public final class ClearableMap extends BackingMap2 {
    public ClearableMap() {
        super(0);
    }

    @Override
    public final void release() {
        // Keys are released only while released is false; super.release runs in either case.
        if (!released) {
            for (int i = 0; i < arrayCount; i++) {
                ((Releasable) getArrayEntry(i).key).release();
            }
            Iterator iterator = overflowEntries().iterator();
            while (iterator.hasNext()) {
                ((Releasable) ((Map.Entry) iterator.next()).getKey()).release();
            }
        }
        super.release();
    }
}
