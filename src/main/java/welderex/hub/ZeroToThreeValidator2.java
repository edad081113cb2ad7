package welderex.hub;

public final class ZeroToThreeValidator2 implements IntFilter {
    public static final ZeroToThreeValidator2 INSTANCE = new ZeroToThreeValidator2();

    @Override
    public final boolean accept(int i2) {
        if (i2 == 0 || i2 == 1 || i2 == 2 || i2 == 3) {
            return true;
        }
        return false;
    }
}
