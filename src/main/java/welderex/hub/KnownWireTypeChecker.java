/*
 * Int filter that accepts only wire types 0, 1 and 2 and rejects every other value, including
 * negatives.
 */
package welderex.hub;

public final class KnownWireTypeChecker implements IntFilter {

    public static final KnownWireTypeChecker INSTANCE = new KnownWireTypeChecker();

    @Override
    public final boolean accept(int wireType) {
        return wireType == 0 || wireType == 1 || wireType == 2;
    }
}
