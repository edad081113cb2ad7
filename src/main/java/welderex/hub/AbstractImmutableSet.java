/*
 * Base for immutable sets whose equality and hash code follow set rules through
 * ImageUtils.setEquals and ImageUtils.setHashCode, with an identity shortcut checked first in
 * equals.
 */
package welderex.hub;

import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractImmutableSet extends BaseImmutableCollection implements Set {
    @CheckForNull
    public transient AbstractEntryList immutableList;

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        return ImageUtils.setEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return ImageUtils.setHashCode(this);
    }
}
