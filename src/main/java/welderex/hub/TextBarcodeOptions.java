package welderex.hub;

/**
 * Its two constructors differ only in the default instance passed up.
 */
public final class TextBarcodeOptions extends TextSourceBase implements BarcodeOrBuilder {
    public TextBarcodeOptions() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.z.t());
    }

    /**
     * The int is never read. It only selects this constructor.
     */
    public TextBarcodeOptions(int i) {
        super(BarcodeMessageDefaults.defaultInstance());
    }
}
