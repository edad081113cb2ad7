/*
 * Singleton filter that accepts exactly the integers 0 through 4 and rejects all others.
 */
package welderex.hub;

public final class SmallIndexFilter implements IntFilter {
    public static final SmallIndexFilter INSTANCE = new SmallIndexFilter();

    @Override
    public final boolean accept(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
