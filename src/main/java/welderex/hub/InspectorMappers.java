/*
 * Registers an int property named iconPadding with the inspector mapper and returns the id the
 * mapper assigns.
 */
package welderex.hub;

import android.view.inspector.PropertyMapper;

public final class InspectorMappers {
    public static int mapIconPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("iconPadding", id);
    }
}
