/*
 * Base set whose removeAll delegates to HistoryRecords.removeAllFrom, and whose retainAll rejects
 * a null collection with NullPointerException before AbstractSet's version runs.
 */
package welderex.hub;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

public abstract class DelegatingAbstractSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        return HistoryRecords.removeAllFrom(this, collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return super.retainAll((Collection) Objects.requireNonNull(collection));
    }
}
