/*
 * A list iterator over a TransformedList that passes each element from the wrapped iterator
 * through the owner's function before returning it.
 */
package welderex.hub;

import java.util.ListIterator;

public final class MappingIterator extends TransformingListIterator {
    public final TransformedList owner;

    public MappingIterator(TransformedList list, ListIterator listIterator) {
        super(listIterator);
        owner = list;
    }

    @Override
    public final Object transform(Object itemTmp) {
        return owner.function.apply(itemTmp);
    }
}
