package welderex.hub;

/**
 * Its two constructors differ only in the default instance passed up.
 */
public final class BarcodeOptions extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeOptions() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.z.t());
    }

    /**
     * The int is never read. It only selects this constructor.
     */
    public BarcodeOptions(int i) {
        super(BarcodeMessageDefaults.defaultInstance());
    }
}
