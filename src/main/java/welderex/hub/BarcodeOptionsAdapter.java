/*
 * Options object whose starting state comes from a static call into the bundled barcode library.
 */
package welderex.hub;

public final class BarcodeOptionsAdapter extends OptionsBase implements BarcodeOptionsOrBuilder {
   public BarcodeOptionsAdapter() {
      super(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0.t());
   }
}
