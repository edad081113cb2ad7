/*
 * Message class holding an enabled flag, a mode that starts at 1 and a bit set of present fields.
 * One shared default instance is registered through n9.k when the class loads, and it backs both
 * newBuilder and getDefaultInstance.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public final class TextOptionsMessage2 extends n9 implements MessageOrBuilder {
   private static final TextOptionsMessage2 DEFAULT_INSTANCE = new TextOptionsMessage2();
   private boolean enabled;
   private int mode = 1;
   private int presentBits;

   static {
      n9.k(TextOptionsMessage2.class, DEFAULT_INSTANCE);
   }

   public static TextOptionsBuilder newBuilder() {
      return (TextOptionsBuilder)DEFAULT_INSTANCE.p();
   }

   public static TextOptionsMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void resetMode(TextOptionsMessage2 message) {
      message.mode = 1;
      // Bit 0 of presentBits records that mode has been set.
      message.presentBits |= 1;
   }

   @Override
   public final Object o(int methodId, n9 argument) {
      // Dispatches on methodId - 1. For example, methodId 4 reaches case 3 and yields a fresh
      // instance, while methodId 2 and unknown ids return null.
      switch (methodId - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", TextOptionsFields.NAMES, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new TextOptionsMessage2();
         case 4:
            return new TextOptionsBuilder(0);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
