/*
 * Accepts exactly the integers 0 through 3 and rejects all others; one shared INSTANCE is exposed.
 */
package welderex.hub;

public final class SmallIntFilter implements IntFilter {
    public static final SmallIntFilter INSTANCE = new SmallIntFilter();

    @Override // welderex.hub.IntFilter
    public final boolean accept(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
