/*
 * Keeps a shared static map and implements Closeable with an empty close().
 */
package welderex.hub;

import java.io.Closeable;
import java.util.HashMap;

public final class ClosableRegistry implements Closeable {
    public static final HashMap REGISTRY = new HashMap();

    @Override
    public final void close() {
    }
}
