/*
 * Holds one int constant, NO_FLAGS, which the static initializer sets to zero.
 */
package welderex.hub;

import java.util.HashMap;

public final class CacheConstants {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        new HashMap<>();
    }
}
