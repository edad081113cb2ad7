package welderex.hub;

public final class KnownWireTypeChecker implements IntFilter {

    public static final KnownWireTypeChecker INSTANCE = new KnownWireTypeChecker();

    @Override
    public final boolean accept(int i) {
        // Accepts only 0, 1 and 2. Every other value, including negatives, is rejected.
        return i == 0 || i == 1 || i == 2;
    }
}
