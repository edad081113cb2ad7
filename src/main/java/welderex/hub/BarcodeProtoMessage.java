/*
 * Holds barcode data as a message with a raw value, a format name, a display value and a numeric
 * value type, and every string starts empty. One shared default instance is created in the static
 * block and passed to l.o.
 */
package welderex.hub;

@SuppressWarnings("unused")
public final class BarcodeProtoMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l
   implements BarcodeOrBuilder
{
   private static final BarcodeProtoMessage DEFAULT_INSTANCE;

   private int presenceBits;

   private int valueType_;

   @SuppressWarnings({"NotNullFieldNotInitialized"})
   private String rawValue_ = "";

   @SuppressWarnings({"NotNullFieldNotInitialized"})
   private String formatName_ = "";

   @SuppressWarnings({"NotNullFieldNotInitialized"})
   private String displayValue_ = "";

   static
   {
      DEFAULT_INSTANCE = new BarcodeProtoMessage();
      com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeProtoMessage.class, DEFAULT_INSTANCE);
   }

   /**
    * Both accessors hand out the same shared default object, not a copy.
    */
   public static BarcodeProtoMessage getDefaultInstance()
   {
      return DEFAULT_INSTANCE;
   }

   public static BarcodeProtoMessage defaultInstance()
   {
      return DEFAULT_INSTANCE;
   }

   @SuppressWarnings("SwitchIntDef")
   @Override
   public final Object s(int dynamicMethod, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l arg1)
   {
      switch (dynamicMethod)
      {
         case 1:
            return (byte) 1;
         case 3:
            Object[] objects = new Object[]{
               "",
               "",
               ProtoFieldTypes.VERIFIER,
               "",
               "",
               ""
            };
            return new BarcodeRawMessageInfo(
               DEFAULT_INSTANCE,
               "",
               objects
            );
         case 4:
            return new BarcodeProtoMessage();
         case 5:
            return new BarcodeOptionsBuilder(0);
         case 6:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public final String getRawValue()
   {
      return rawValue_;
   }

   public final String getDisplayValue()
   {
      return displayValue_;
   }

   public final String getFormatName()
   {
      return formatName_;
   }

   // Maps the stored number to a 1-based value type, falling back to 1 for unknown numbers
   public final int getValueType()
   {
      int result;
      int v = valueType_;
      switch (v)
      {
         case 0:
            result = 1;
            break;
         case 1:
            result = 2;
            break;
         case 2:
            result = 3;
            break;
         default:
            result = 0;
            break;
      }
      // Unknown numbers first become 0 so this line can swap in 1, which means stored 2 gives 3
      // and stored 7 gives 1.
      return result != 0 ? result : 1;
   }
}
