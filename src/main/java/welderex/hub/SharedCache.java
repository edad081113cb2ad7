/*
 * Holds one process-wide HashMap, which is not synchronized, shared through a static field.
 */
package welderex.hub;

import java.util.HashMap;

public final class SharedCache {
    public static final HashMap cache = new HashMap<>();
}
