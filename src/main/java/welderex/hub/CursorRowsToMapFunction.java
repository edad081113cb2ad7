/*
 * Groups cursor rows by the long in column 0 into the map passed at construction, with each key
 * holding a set of entries built from columns 1 and 2. apply returns null because the results end
 * up in that map.
 */
package welderex.hub;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CursorRowsToMapFunction implements EventStore.CursorFunction {
    public final Map map;

    public CursorRowsToMapFunction(HashMap hashMap) {
        this.map = hashMap;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        EventEncoding encoding = EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Long valueOf = Long.valueOf(j);
            Map map = this.map;
            Object obj2 = map.get(valueOf);
            // For example, rows (5,a,x) and (5,b,y) leave key 5 with one set that holds both
            // entries.
            if (obj2 == null) {
                obj2 = new HashSet();
                map.put(Long.valueOf(j), obj2);
            }
            ((Set) obj2).add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
