/*
 * Seeds TextSourceBase in one of two ways: the no-arg constructor passes c.t(), and the int
 * constructor ignores its argument and passes j0.t().
 */
package welderex.hub;

public final class DefaultOptions extends TextSourceBase implements BarcodeOrBuilder {
    public DefaultOptions() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.c.t());
    }

    public DefaultOptions(int unused) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.j0.t());
    }
}
