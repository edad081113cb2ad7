/*
 * Integer filter that accepts exactly 0, 1 and 2: accept(2) is true, while accept(3) and
 * accept(-1) are false.
 */
package welderex.hub;

public final class ValidStatusCheck implements IntFilter {
    /**
     * Shared instance; the filter has no state.
     */
    public static final ValidStatusCheck INSTANCE = new ValidStatusCheck();

    public ValidStatusCheck() {
    }

    @Override
    public final boolean accept(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
