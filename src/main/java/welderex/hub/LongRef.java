/*
 * Mutable, serializable holder of one long whose string form is just the number.
 */
package welderex.hub;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
