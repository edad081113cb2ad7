/*
 * Gives an AbstractMap subclass an entry-set view and a values view, each built on its first
 * request, cached in a transient field and returned again on later calls.
 */
package welderex.hub;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class CachedMapView extends AbstractMap {
    @CheckForNull
    public transient EntrySetView entrySetView;
    @CheckForNull
    public transient MapValuesView2 valuesView;

    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            // The cast means a subclass that is not an EntryBackedMap throws ClassCastException on
            // its first entrySet call.
            return this.entrySetView = new EntrySetView((EntryBackedMap) this);
        }
        return entrySetView;
    }

    public final Collection values() {
        MapValuesView2 mapValuesView2 = this.valuesView;
        if (mapValuesView2 != null) {
            return mapValuesView2;
        }
        MapValuesView2 mapValuesView22 = new MapValuesView2(this);
        this.valuesView = mapValuesView22;
        return mapValuesView22;
    }
}
