/*
 * Shared IntFilter singleton that accepts only modes 0, 1 and 2, so 3 or -1 is rejected.
 */
package welderex.hub;

public final class ValidModeChecker implements IntFilter {
    public static final ValidModeChecker INSTANCE = new ValidModeChecker();

    @Override
    public final boolean accept(int mode) {
        return mode == 0 || mode == 1 || mode == 2;
    }
}
