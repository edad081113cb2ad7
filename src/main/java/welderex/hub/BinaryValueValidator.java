package welderex.hub;

public final class BinaryValueValidator implements IntFilter {
    public static final BinaryValueValidator INSTANCE = new BinaryValueValidator();

    @Override
    public final boolean accept(int i) {
        if (i != 0) {
            return i == 1;
        }
        return true;
    }
}
