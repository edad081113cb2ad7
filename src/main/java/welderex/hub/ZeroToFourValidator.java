package welderex.hub;

public final class ZeroToFourValidator implements IntFilter {
    public static final ZeroToFourValidator INSTANCE = new ZeroToFourValidator();

    @Override
    public final boolean accept(int i2) {
        if (i2 == 0 || i2 == 1 || i2 == 2 || i2 == 3 || i2 == 4) {
            return true;
        }
        return false;
    }
}
