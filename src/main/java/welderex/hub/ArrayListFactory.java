/*
 * Supplies ListPool with a new, empty ArrayList on each create call.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements ListPool.Factory {

    @Override
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}
