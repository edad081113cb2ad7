/*
 * Singleton int filter accepting only indices 0 to 4; e.g. 5 or -1 return false.
 */
package welderex.hub;

public final class IndexRangeChecker implements IntFilter {
    public static final IndexRangeChecker INSTANCE = new IndexRangeChecker();

    @Override
    public final boolean accept(int index) {
        return index == 0 || index == 1 || index == 2 || index == 3 || index == 4;
    }
}
