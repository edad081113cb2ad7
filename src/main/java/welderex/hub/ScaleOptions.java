/*
 * Message type with fields zbd, zbe and zbf and one shared default instance, which is built,
 * registered at class load and returned by getDefaultInstance.
 */
package welderex.hub;

public final class ScaleOptions
      extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
      implements TextOptionsSpec {
   private static final ScaleOptions DEFAULT_INSTANCE = new ScaleOptions();
   // Field names are resolved reflectively by the protobuf runtime
   private int zbd;
   private long zbe;
   /**
    * Starts at 0.5 in each new instance, including the default instance.
    */
   private float zbf = 0.5F;

   static {
      com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ScaleOptions.class, DEFAULT_INSTANCE);
   }

   public static ScaleOptions getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the protobuf runtime's per-message operations by index
   @Override
   public final Object o(int method, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 other) {
      // After the shift, method 1 gives the byte 1, 3 a schema info with three entries, 4 a new
      // ScaleOptions, 5 a builder and 6 the default instance. Any other value gives null.
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ScaleOptions();
      case 4:
         return new ScaleOptionsBuilder((ScaleBuilderTag) null);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
