/*
 * Message type holding zbd, zbf, zbe and zbg, with one shared default instance. That instance is
 * created and registered when the class loads, and it is returned by getDefaultInstance and by o.
 */
package welderex.hub;

public final class ProtoMessageTwo
      extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
      implements TextOptionsSpec {
   /**
    * Declared above the static block, so it is already built when that block passes it on during
    * class initialization.
    */
   private static final ProtoMessageTwo DEFAULT_INSTANCE = new ProtoMessageTwo();
   // Field names are resolved reflectively by the protobuf runtime
   private int zbd;
   private Object zbf;
   private int zbe = 0;
   private String zbg = "";

   static {
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoMessageTwo.class, DEFAULT_INSTANCE);
   }

   public static ProtoMessageTwo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the protobuf runtime's per-message operations by index
   @Override
   public final Object o(int method, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 other) {
      // Subtracting 1 maps method 1 to the byte value 1, 3 to schema info, 4 to a new instance, 5
      // to a new builder and 6 to the default instance. 2 and any other value give null.
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", ProtoSchemaMessage.class};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ProtoMessageTwo();
      case 4:
         return new ProtoMessageTwoBuilder((UiHelpers) null);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
