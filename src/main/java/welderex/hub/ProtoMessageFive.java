/*
 * Text-options message type with five constructors, each passing the result of a different library
 * class's t() to BaseTextOptions. The constructor parameters serve only to pick which overload
 * runs, and so which value is passed.
 */
package welderex.hub;

public final class ProtoMessageFive
      extends BaseTextOptions
      implements TextOptionsSpec {
   public ProtoMessageFive() {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j.t());
   }

   public ProtoMessageFive(ProtoBuilderTag tag) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w6.t());
   }

   public ProtoMessageFive(int tag) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w0.t());
   }

   public ProtoMessageFive(PathJoiner joiner) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w9.t());
   }

   public ProtoMessageFive(Object tag) {
      super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j2.t());
   }
}
