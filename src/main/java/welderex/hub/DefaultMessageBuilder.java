/*
 * A builder type that hands its base class the value returned by g.t() and adds nothing else.
 */
package welderex.hub;

public final class DefaultMessageBuilder extends TextSourceBase
    implements BarcodeOrBuilder
{

    public DefaultMessageBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.g.t());
    }
}
