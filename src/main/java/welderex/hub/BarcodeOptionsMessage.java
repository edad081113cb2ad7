/*
 * Message type that hands its class and one shared default instance to the base type's static o
 * when the class loads. It then answers the base type's numbered requests through s.
 * getDefaultInstance exposes that shared instance, while s can also return fresh instances, a
 * DefaultTaskHolder, or message info built on the default instance.
 */
package welderex.hub;

public final class BarcodeOptionsMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {
    private static final BarcodeOptionsMessage defaultInstance = new BarcodeOptionsMessage();

    private int bitField0;

    private int value;

    /**
     * Starts as ByteString2.EMPTY, so a newly built instance never holds null here.
     */
    private ByteString2 bytes = ByteString2.EMPTY;

    static {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(BarcodeOptionsMessage.class, defaultInstance);
    }

    public static BarcodeOptionsMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object s(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l message) {
        // Requests are counted from one, since the code subtracts 1. s(1) returns byte 1, s(3)
        // returns the message info, s(4) a new instance, s(5) a new DefaultTaskHolder and s(6) the
        // shared default. s(2) and any other value fall through to null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", ""};
            return new BarcodeRawMessageInfo(defaultInstance, "", objArr);
        } else if (i2 == 3) {
            return new BarcodeOptionsMessage();
        } else {
            if (i2 == 4) {
                return new DefaultTaskHolder();
            }
            if (i2 != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
