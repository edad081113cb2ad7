/*
 * Mutable serializable box for a single float, printed as the float's own string form.
 */
package welderex.hub;

import java.io.Serializable;

public final class FloatWrapper implements Serializable {
    public float value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
