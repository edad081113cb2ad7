/*
 * Declares a random-access List that adds a loaded check, slicing from a start index, and a reset.
 */
package welderex.hub;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {

    boolean isLoaded();

    IndexedList sliceFrom(int fromIndex);

    void reset();
}
