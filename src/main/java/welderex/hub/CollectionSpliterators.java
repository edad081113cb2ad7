/*
 * Builds a spliterator over any collection through the JDK Spliterators factory, with the flags
 * below.
 */
package welderex.hub;

import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public final class CollectionSpliterators {
    // 1296 = ORDERED | SIZED | SUBSIZED
    public static Spliterator spliteratorOf(Collection collection) {
        return Spliterators.spliterator(collection, 1296);
    }
}
