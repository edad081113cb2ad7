/*
 * Shared filter that accepts only 0, 1, 2 and 3; e.g. 4 and -1 fail.
 */
package welderex.hub;

public final class IntRangeFilter implements IntFilter {
    public static final IntRangeFilter INSTANCE = new IntRangeFilter();

    @Override
    public final boolean accept(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3;
    }
}
