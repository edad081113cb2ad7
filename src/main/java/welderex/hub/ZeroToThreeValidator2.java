/*
 * Accepts an int only when it is between 0 and 3 inclusive, through one shared singleton instance.
 */
package welderex.hub;

public final class ZeroToThreeValidator2 implements IntFilter {
    public static final ZeroToThreeValidator2 INSTANCE = new ZeroToThreeValidator2();

    @Override
    public final boolean accept(int value) {
        if (value == 0 || value == 1 || value == 2 || value == 3) {
            return true;
        }
        return false;
    }
}
