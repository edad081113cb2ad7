/*
 * A protocol-buffer-style message with four int fields, a presence bit mask and two float lists;
 * the static block registers the default instance with the ML Kit base class when the class loads.
 * The static setters write a value and set its presence bit. The add methods swap a list that is
 * not mutable for a mutable copy before appending. The s method maps the base class's numbered
 * operations to the default instance, a new message, a builder or schema info.
 */
package welderex.hub;

import java.util.Arrays;

public final class BarcodeMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l
  implements BarcodeOrBuilder
{
    /**
     * Made once in the static block; newBuilder and getDefaultInstance both go through this shared
     * instance.
     */
    private static final BarcodeMessage DEFAULT_INSTANCE;

    static
    {
        BarcodeMessage defaultInstance = new BarcodeMessage();
        DEFAULT_INSTANCE = defaultInstance;
       com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeMessage.class, defaultInstance);
    }

    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    /**
     * Presence bits: value 1 marks firstValue as set and value 2 marks secondValue; setters only
     * OR bits in, so nothing here clears them.
     */
    private int bitField0;
    /**
     * Both lists start as the shared FloatList.EMPTY; any list whose isMutable flag is false is
     * replaced with a private copy before a value is appended.
     */
    private ProtoList floatsB = FloatList.EMPTY;
    private  ProtoList floatsA = FloatList.EMPTY;

    public static BarcodeMessageBuilder newBuilder() {
        return (BarcodeMessageBuilder)DEFAULT_INSTANCE.i();
    }

    public static BarcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirstValue(BarcodeMessage message, int value) {
        message.bitField0 |= 1;
        message.firstValue = value;
    }

    public static void setSecondValue(BarcodeMessage message, int value) {
        message.bitField0 |= 2;
        message.secondValue = value;
    }

    public static void addFloatsA(BarcodeMessage message, float value) {
        ProtoList currentList = message.floatsA;
        // Copy-on-write step: a list that is not mutable is never written to, and the message gets
        // its own mutable copy instead.
        if(!((MutableListBase) currentList).isMutable) {
            int listSize = message.floatsA.size();
            // The capacity doubles the current size, or is 10 when the list is empty; a frozen
            // list of 3 becomes a mutable copy with room for 6.
            int newCapacity = listSize == 0 ? 10 : listSize + listSize;
            currentList = FloatList.EMPTY;
            ProtoList floatListA = message.floatsA;
            // The copy keeps the old size, so it holds the same elements plus spare room; a
            // capacity smaller than the size is rejected with IllegalArgumentException.
            if(newCapacity >= ((FloatList) floatListA).size) {
                float[] resultCTmp = Arrays.copyOf(((FloatList) floatListA).array, newCapacity);
                message.floatsA = new FloatList(((FloatList) floatListA).size, resultCTmp, true);
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        ((FloatList) message.floatsA).addFloat(value);
    }

    public static void addFloatsB(BarcodeMessage message, float value) {
        ProtoList currentList = message.floatsB;
        // Same copy-on-write growth as addFloatsA, applied to floatsB.
        if(!((MutableListBase) currentList).isMutable) {
            int listSize = message.floatsB.size();
            int newCapacity = listSize == 0 ? 10 : listSize + listSize;
            currentList = FloatList.EMPTY;
            ProtoList floatListB = message.floatsB;
            if(newCapacity >= ((FloatList) floatListB).size) {
                float[] resultCTmp = Arrays.copyOf(((FloatList) floatListB).array, newCapacity);
                message.floatsB = new FloatList(((FloatList) floatListB).size, resultCTmp, true);
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        ((FloatList) message.floatsB).addFloat(value);
    }

    @Override
       public final Object s(int operationTypeTmp, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l messageTmp) {
        // Operation codes are 1-based. Code 1 returns byte 1, 3 returns schema info, 4 a new
        // message, 5 a builder and 6 the default instance; 2 and any other code return null.
        switch(operationTypeTmp - 1) {
            case 0: {
                return Byte.valueOf(((byte)1));
            }
            case 2: {
                return new BarcodeRawMessageInfo(BarcodeMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            }
            case 3: {
                return new BarcodeMessage();
            }
            case 4: {
                return new BarcodeMessageBuilder(0);
            }
            case 5: {
                return BarcodeMessage.DEFAULT_INSTANCE;
            }
        }

        return null;
    }

}
