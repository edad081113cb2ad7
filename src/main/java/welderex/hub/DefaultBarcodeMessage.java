/*
 * Barcode message whose constructor passes the value returned by c0.t() to TextSourceBase.
 */
package welderex.hub;

public final class DefaultBarcodeMessage extends TextSourceBase implements BarcodeOrBuilder {
  public DefaultBarcodeMessage() {
    super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0.t());
  }
}
