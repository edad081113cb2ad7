package welderex.hub;

/**
 * TextSourceBase built from the BarcodeOptionsMessage default instance, adding nothing else.
 */
public final class DefaultTaskHolder extends TextSourceBase implements BarcodeOrBuilder {
    public DefaultTaskHolder() {
        super(BarcodeOptionsMessage.getDefaultInstance());
    }
}
