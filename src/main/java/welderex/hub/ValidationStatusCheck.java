/*
 * Accepts only the values 0 through 2 and rejects every other int, including negatives.
 */
package welderex.hub;

public final class ValidationStatusCheck implements IntFilter {
    /**
     * One shared instance serves all callers, since the filter holds no state.
     */
    public static final ValidationStatusCheck INSTANCE = new ValidationStatusCheck();

    public ValidationStatusCheck() {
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
