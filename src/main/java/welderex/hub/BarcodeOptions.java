/*
 * Builder subclass whose two constructors hand different starting messages to
 * BarcodeMessageBuilder; the int argument only selects the overload and is not read.
 */
package welderex.hub;

public final class BarcodeOptions extends BarcodeMessageBuilder implements BarcodeMessageOrBuilder {
    public BarcodeOptions() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.s.t());
    }

    public BarcodeOptions(int variant) {
        super(BarcodeProtoMessage.getDefaultInstance());
    }
}
