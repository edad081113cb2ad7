/*
 * Message type with one default instance, made in the static block and registered through n9.k,
 * and a method o that returns a different object for each value of i. Fields hold presence bits, a
 * long and a list that starts as the shared empty list.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public final class RecognizerOptionsProto extends n9 implements TextOptionsSpec {
    private static final RecognizerOptionsProto DEFAULT_INSTANCE;

    private int presenceBits;

    private long longValue;

    /**
     * Starts as the same ObjectArrayList.EMPTY object for every instance until the field is
     * replaced.
     */
    private ProtoList values = ObjectArrayList.EMPTY;

    static {
        RecognizerOptionsProto instance = new RecognizerOptionsProto();
        DEFAULT_INSTANCE = instance;
        // Runs once at class initialization, with the same object getDefaultInstance returns.
        n9.k(RecognizerOptionsProto.class, instance);
    }

    public RecognizerOptionsProto() {
    }

    public static RecognizerOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Switches on i - 1: i=1 yields byte 1, 3 the RawMessageInfo over DEFAULT_INSTANCE, 4 a new
     * instance, 5 a new TextRecognizerOptions2, 6 the default; i=2 and any other value yield null.
     */
    @Override
    public final Object o(int i, n9 other) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                RecognizerOptionsProto instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", new Object[]{"", "", ""});
            case 3:
                return new RecognizerOptionsProto();
            case 4:
                return new TextRecognizerOptions2((FragmentStoreHelper) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
