/*
 * Accepts an int only when it is between 0 and 4 inclusive, through one shared singleton instance.
 */
package welderex.hub;

public final class ZeroToFourValidator implements IntFilter {
    public static final ZeroToFourValidator INSTANCE = new ZeroToFourValidator();

    @Override
    public final boolean accept(int value) {
        if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
            return true;
        }
        return false;
    }
}
