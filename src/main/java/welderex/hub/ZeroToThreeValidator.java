/*
 * A shared filter that accepts only the ints 0, 1, 2 and 3 and rejects every other value.
 */
package welderex.hub;

public final class ZeroToThreeValidator implements IntFilter {
    public static final ZeroToThreeValidator instance = new ZeroToThreeValidator();

    @Override
    public final boolean accept(int i) {
        return (i == 0) || (i == 1) || (i == 2) || (i == 3);
    }
}
