package welderex.hub;

import java.io.Serializable;

/**
 * Holds a mutable serializable int whose string form is its decimal value.
 */
public final class IntHolder implements Serializable {

    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
