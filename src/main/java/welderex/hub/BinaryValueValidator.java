/*
 * Int filter that accepts exactly 0 and 1 and rejects every other value, through one shared
 * instance.
 */
package welderex.hub;

public final class BinaryValueValidator implements IntFilter {
    public static final BinaryValueValidator INSTANCE = new BinaryValueValidator();

    @Override
    public final boolean accept(int value) {
        if (value != 0) {
            return value == 1;
        }
        return true;
    }
}
