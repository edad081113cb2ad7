/*
 * Accepts only 0, 1 and 2; INSTANCE is the shared filter.
 */
package welderex.hub;

public final class ValidStateChecker implements IntFilter {
    public static final ValidStateChecker INSTANCE = new ValidStateChecker();

    @Override 
    public final boolean accept(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
