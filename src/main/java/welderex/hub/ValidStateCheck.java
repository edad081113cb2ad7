/*
 * This is a singleton IntFilter, and it rejects negatives and anything above 3.
 */
package welderex.hub;

/**
 * Accepts the integers 0 to 3.
 */
public final class ValidStateCheck implements IntFilter {
    public static final ValidStateCheck INSTANCE = new ValidStateCheck();

    @Override
    public final boolean accept(int value) {
        // Example: 2 passes, while -1 and 4 fail.
        return value == 0
                    || value == 1
                    || value == 2
                    || value == 3;
    }
}
