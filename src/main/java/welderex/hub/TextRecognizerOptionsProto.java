/*
 * Message class that creates its single default instance during class initialisation and passes
 * it, with the class, to n9.k. Its o method answers numbered requests, handing out that shared
 * instance, fresh copies, a builder or a message-info object.
 */
package welderex.hub;

public final class TextRecognizerOptionsProto extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements TextMessageOrBuilder {
    private static final TextRecognizerOptionsProto DEFAULT_INSTANCE;
    private int zbd;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.s4 zbe;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.u4 zbf;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.t4 zbg;

    static {
        // DEFAULT_INSTANCE is assigned before n9.k runs, so getDefaultInstance and o return that
        // same object from then on.
        TextRecognizerOptionsProto textRecognizerOptionsProto = new TextRecognizerOptionsProto();
        DEFAULT_INSTANCE = textRecognizerOptionsProto;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(TextRecognizerOptionsProto.class, textRecognizerOptionsProto);
    }

    public static TextRecognizerOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the protobuf runtime's requests by operation kind.
    @Override
    public final Object o(int operation, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 argument) {
        Object newMessageInfo;
        // Traced by operation: o(1) returns the byte 1, o(3) a RawMessageInfo, o(4) a fresh
        // message, o(5) a new RecognizerOptionsBuilder and o(6) the shared default. o(2), and
        // anything below 1 or above 6, returns null.
        int kind = operation - 1;
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new RecognizerOptionsBuilder((BuilderToken) null);
                }
                return new TextRecognizerOptionsProto();
            }
            // Rebuilt on every call from DEFAULT_INSTANCE, an empty string and a four-element
            // Object array.
            newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        } else {
            newMessageInfo = (byte) 1;
        }
        return newMessageInfo;
    }
}
