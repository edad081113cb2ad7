/*
 * Builder whose constructors pass TextSourceBase a starting object: d.t() with no arguments, or
 * l0.t() in the int form, which ignores its argument.
 */
package welderex.hub;

public final class BarcodeBuilder extends TextSourceBase implements BarcodeOrBuilder {
    public BarcodeBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.d.t());
    }

    public BarcodeBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0.t());
    }
}
