/*
 * Message type that hands its class and a shared default instance to the base type's static k when
 * the class loads. It answers the base type's numbered requests through o. Newly built instances
 * start with an empty text and a code of 93. getDefaultInstance exposes the shared instance, while
 * o can return message info, new instances, or a builder.
 */
package welderex.hub;

public final class TextOptionsMessage3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements ImageLabelerOptionsOrBuilder {
    private static final TextOptionsMessage3 defaultInstance = new TextOptionsMessage3();
    private int bitField0;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.l2 options;
    private int count;
    private String text = "";
    /**
     * Instances start with 93 here rather than 0, including the shared default instance.
     */
    private int code = 93;

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(TextOptionsMessage3.class, defaultInstance);
    }

    public static TextOptionsMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 n) {
        // Requests are counted from one. o(1) returns byte 1, o(3) returns the TextMessageInfo,
        // o(4) a new instance, o(5) a new TextOptionsBuilder and o(6) the shared default. o(2) and
        // any other value return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // The message info is always built from the shared default instance and this
            // five-entry array.
            Object[] objArr = {"", "", "", "", ""};
            TextOptionsMessage3 textOptionsMessage3 = defaultInstance;
            return new TextMessageInfo(textOptionsMessage3, "", objArr);
        } else if (i2 == 3) {
            return new TextOptionsMessage3();
        } else {
            if (i2 == 4) {
                // The builder is created with a null BuilderMarker.
                return new TextOptionsBuilder((BuilderMarker) null);
            }
            if (i2 != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
