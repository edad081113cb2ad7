/*
 * Exposes BackingMap contents as an indexed list read through source.toArray().
 */
package welderex.hub;

public final class ValuesArrayList extends ValuesBase
{

    public final BackingMap source;

    public ValuesArrayList(BackingMap backingmap)
    {
        super(backingmap);
        source = backingmap;
    }

    @Override
    public final Object get(int i)
    {
        Object obj = BackingMap.unusedKey;
        // Calls toArray on every lookup; an index outside the result throws
        // ArrayIndexOutOfBoundsException.
        return source.toArray()[i];
    }
}
