/*
 * Builds a TextSourceBase over the value of m0.t() from the bundled barcode library.
 */
package welderex.hub;

public final class BarcodeDetectorHelper extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeDetectorHelper() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0.t());
    }
}
