/*
 * Builds a TextSourceBase from one of two default instances from the bundled barcode library,
 * picked by constructor.
 */
package welderex.hub;

public final class DefaultTextSource extends TextSourceBase implements BarcodeOrBuilder {
    public DefaultTextSource() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.b.t());
    }

    public DefaultTextSource(int i) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0.t());
    }
}
