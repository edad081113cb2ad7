/*
 * Singleton filter that accepts an int only when ValueCodes.forNumber maps it to a nonzero result.
 */
package welderex.hub;

public final class NonZeroChecker implements IntFilter {
    public static final NonZeroChecker INSTANCE = new NonZeroChecker();

    @Override
    public final boolean accept(int value) {
        return ValueCodes.forNumber(value) != 0;
    }
}
