/*
 * Gives immutable sets Set-style equality and hashing. The set equals any Set of the same size
 * whose elements it all contains, and its hash is the sum of its element hashes.
 */
package welderex.hub;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSetBase extends ImmutableCollection2 implements Set {
    @CheckForNull
    public transient CachedCollection cachedCollection;

    @Override // java.util.Set
    public final boolean equals(@CheckForNull Object obj) {
        if (obj != this) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    return size() == set.size() && containsAll(set);
                } catch (ClassCastException | NullPointerException unused) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Set
    public final int hashCode() {
        Iterator iterator = iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // Null elements count as 0 and the sum wraps on overflow; for example, the Integers 1
            // and 2 give 3.
            i += obj != null ? obj.hashCode() : 0;
        }
        return i;
    }
}
