/*
 * Presents a flat array of alternating keys and values as a list of immutable entries.
 */
package welderex.hub;

import java.util.AbstractMap;
import java.util.Objects;

public final class SimpleEntryList extends AbstractEntryList
{

    public final MapEntrySet3 backing;

    public SimpleEntryList(MapEntrySet3 mapentryset3)
    {
        super();
        backing = mapentryset3;
    }

    @Override
    public final Object get(int i)
    {
        MapEntrySet3 mapentryset3 = backing;
        IndexChecks.checkElementIndex(i, mapentryset3.size);
        // Pair i sits at slots 2i and 2i+1, so i = 2 reads elements[4] and elements[5]; a null key
        // or value throws NullPointerException.
        int index = i + i;
        Object[] elements = mapentryset3.elements;
        Object key = elements[index];
        Objects.requireNonNull(key);
        Object value = elements[index + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size()
    {
        return backing.size;
    }
}
