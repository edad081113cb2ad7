/*
 * Contract for a store exposing its map, its key set and a membership test.
 */
package welderex.hub;

import java.util.Map;
import java.util.Set;

public interface MapStore {
    boolean containsEntry(Object obj, Long l);

    Map getMap();

    Set keySet();
}
