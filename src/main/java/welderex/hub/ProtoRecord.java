/*
 * Message type with one shared default instance, built in the static block and returned by both
 * static getters. The s method answers the base class's requests by numeric code.
 * getCategoryNumber turns the stored category into a number from 1 to 5.
 */
package welderex.hub;

public final class ProtoRecord extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.l implements BarcodeOrBuilder {
    private static final ProtoRecord defaultInstance;
    private int flags;
    private int category;
    private boolean enabled;
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String label = "";

    static {
        ProtoRecord instance = new ProtoRecord();
        defaultInstance = instance;
        // Hands the class and its default instance to the base class's static o, once at class
        // load.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.l.o(ProtoRecord.class, instance);
    }

    public static ProtoRecord getDefaultInstance() {
        return defaultInstance;
    }

    public static ProtoRecord getEmptyInstance() {
        return defaultInstance;
    }

    @Override
    public final Object s(int method, com.google.android.gms.internal.mlkit_vision_barcode_bundled.l other) {
        Object[] fields;
        // Codes are shifted by one. 1 returns the flag, 3 builds the field table, 4 creates a
        // record, 5 creates a builder and 6 returns the default. Any other code, such as 2, sets
        // the flag to 1 when other is non-null and to 0 when it is null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                fields = new Object[]{"", "", "", CategoryVerifier.INSTANCE, "", ""};
                return new MessageInfoData(defaultInstance, "", fields);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordBuilder();
            case 5:
                return defaultInstance;
            default:
                this.memoizedIsInitialized = (byte) (other == null ? 0 : 1);
                return null;
        }
    }

    public final String getLabel() {
        return label;
    }

    public final String getName() {
        return name;
    }

    public final int getCategoryNumber() {
        int number;
        // Stored values 0 to 4 map to 1 to 5. Anything else, say 9, first maps to 0 and then falls
        // back to 1.
        int value = category;
        switch (value) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            case 3:
                number = 4;
                break;
            case 4:
                number = 5;
                break;
            default:
                number = 0;
                break;
        }
        if (number != 0) {
            return number;
        }
        return 1;
    }
}
