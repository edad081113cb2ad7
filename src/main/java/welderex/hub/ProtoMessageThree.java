/*
 * Barcode message type whose constructor passes a library-supplied value to TextSourceBase.
 */
package welderex.hub;

public final class ProtoMessageThree
      extends TextSourceBase
      implements BarcodeOrBuilder {
   public ProtoMessageThree() {
      super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0.t());
   }
}
