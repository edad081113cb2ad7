/*
 * Builder seeded with a default barcode message; the int argument is never read and only selects
 * the other default.
 */
package welderex.hub;

public final class BarcodeOptionsBuilder extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeOptionsBuilder(int i) {
        super(BarcodeProtoMessage.defaultInstance());
    }

    public BarcodeOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.w.t());
    }
}
