/*
 * Builder whose base is seeded with a default message from the bundled ML Kit barcode library.
 */
package welderex.hub;

public final class BarcodeScannerOptionsBuilder extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeScannerOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0.t());
    }
}
