/*
 * Singleton ya5 check that is true only for 0 and 1; 2 or -1 give false.
 */
package welderex.hub;

public final class ZeroOrOneChecker implements ya5 {
    public static final ZeroOrOneChecker INSTANCE = new ZeroOrOneChecker();

    @Override
    public final boolean a(int value) {
        return value == 0 || value == 1;
    }
}
