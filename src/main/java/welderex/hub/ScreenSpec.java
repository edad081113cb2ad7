package welderex.hub;

public final class ScreenSpec extends TextSourceBase implements BarcodeOrBuilder {
    public ScreenSpec() {
        super(throwNull());
    }

    /**
     * The int argument is ignored. This constructor succeeds, unlike the no-argument one.
     */
    public ScreenSpec(int unused) {
        super(ScreenSpecProto.defaultInstance());
    }

    // Throws before the superclass constructor runs, so the no-argument constructor always fails.
    private static <T> T throwNull() {
        throw null;
    }
}
