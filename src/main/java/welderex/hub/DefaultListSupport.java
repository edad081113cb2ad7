package welderex.hub;

public final class DefaultListSupport extends TextSourceBase implements BarcodeOrBuilder {
    // Always fails; only the int constructor is usable.
    public DefaultListSupport() {
        super(null);
        throw null;
    }

    /**
     * The int argument is ignored; each instance starts from BarcodeMessage's default instance.
     */
    public DefaultListSupport(int i) {
        super(BarcodeMessage.getDefaultInstance());
    }
}
