/*
 * Text-options type whose two constructors differ only in the library-supplied value passed to
 * BaseTextOptions.
 */
package welderex.hub;

public final class ProtoMessageFour
      extends BaseTextOptions
      implements TextOptionsSpec {
   public ProtoMessageFour() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l0.t());
   }

   public ProtoMessageFour(int tag) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.v1.t());
   }
}
