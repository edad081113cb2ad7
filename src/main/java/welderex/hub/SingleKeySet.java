/*
 * Set view fixed at one element. Membership is answered by the backing map, while iteration and
 * array copying go through the one-entry list.
 */
package welderex.hub;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class SingleKeySet extends AbstractSetView {
    public final transient BaseImmutableMap map;
    public final transient BaseImmutableList entries;

    public SingleKeySet(BaseImmutableMap map, SingleItemList entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final int copyInto(Object[] array) {
        return this.entries.copyInto(array);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // A key mapped to null reads as absent, since presence is tested by a non-null get.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return 1;
    }
}
