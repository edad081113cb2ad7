/*
 * Passes the result of a static t() call to the TextSourceBase constructor.
 */
package welderex.hub;

public final class BarcodeDetectorCreator extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeDetectorCreator() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.x.t());
    }
}
