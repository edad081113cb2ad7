/*
 * Holds one final ArrayList, created empty with each instance.
 */
package welderex.hub;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items = new ArrayList<>();
}
