/*
 * Exposes a map's values by position, reading index straight from the map's value array.
 */
package welderex.hub;

public final class ItemArrayAdapter extends ValuesBase
{
    public final ArrayBackedHashMap map;

    public ItemArrayAdapter(final ArrayBackedHashMap map) {
        super(map);
        this.map = map;
    }
    
    @Override
    public final Object getItem(final int index) {
        final Object sentinel = ArrayBackedHashMap.SENTINEL;
        // No bounds check is done here; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.map.valueArray()[index];
    }
}
