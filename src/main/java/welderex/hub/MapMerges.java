package welderex.hub;

import java.util.AbstractMap;

public final class MapMerges {
    // Merges the second map into the first, copying the first when it is not mutable
    public static final FieldMap mergeInto(Object obj, Object obj2) {
        FieldMap fieldMap = (FieldMap) obj;
        AbstractMap other = (FieldMap) obj2;
        if (!other.isEmpty()) {
            if (!fieldMap.mutable) {
                fieldMap = fieldMap.mutableCopy();
            }
            fieldMap.ensureMutable();
            if (!other.isEmpty()) {
                fieldMap.putAll(other);
            }
        }
        return fieldMap;
    }
}
