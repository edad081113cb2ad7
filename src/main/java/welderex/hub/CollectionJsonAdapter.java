/*
 * Each array element passes through the element adapter held by the parent class. Because the
 * target is a LinkedHashSet, duplicate elements in the JSON collapse into the first occurrence.
 */
package welderex.hub;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

// Reads and writes JSON arrays as insertion-ordered sets.
public final class CollectionJsonAdapter extends CollectionJsonAdapter2 {
    public CollectionJsonAdapter(JsonAdapter enclosingAdapter) {
        super(enclosingAdapter);
    }

    /**
     * Returns a new empty set on each call, so separate parses never share a collection.
     */
    public final Collection newCollection() {
        return new LinkedHashSet();
    }

    @Override
    public final Object fromJson(JsonReader2 jsonReader2) throws IOException {
        Collection newCollection = newCollection();
        jsonReader2.beginArray();
        while (jsonReader2.hasNext()) {
            // Adding an element equal to one already present leaves the set unchanged, so the
            // result can be smaller than the array.
            newCollection.add(this.elementAdapter.fromJson(jsonReader2));
        }
        jsonReader2.endArray();
        return newCollection;
    }

    @Override
    public final void toJson(JsonWriter2 jsonWriter2, Object obj) throws IOException {
        // The value must be a Collection or the cast throws; elements are written in the
        // collection's own iteration order.
        Collection collection = (Collection) obj;
        jsonWriter2.beginArray();
        for (Object element : collection) {
            this.elementAdapter.toJson(jsonWriter2, element);
        }
        jsonWriter2.endArray();
    }
}
