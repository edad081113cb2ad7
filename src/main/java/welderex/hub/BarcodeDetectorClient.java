/*
 * Passes the instance b0.t() returns to TextSourceBase and declares nothing more.
 */
package welderex.hub;

public final class BarcodeDetectorClient extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeDetectorClient() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0.t());
    }
}
