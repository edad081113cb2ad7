/*
 * A List that also returns one object through getBackingObject.
 */
package welderex.hub;

import java.util.List;

public interface ObjectList extends List {
    Object getBackingObject();
}
