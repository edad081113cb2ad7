/*
 * Defines a message type with one default instance, created and registered through a static call
 * on its base class when the class loads. Its runtime hooks go through the operation-index method,
 * which can return a marker byte, a field table, a new instance, a builder or the shared default.
 */
package welderex.hub;

public final class ProtoDefaultMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements TextOptionsSpec {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;
    private int bitField;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.m5 metadata;
    private ProtoList emptyList = ObjectArrayList.EMPTY;
    /**
     * The field list starts as the same shared empty list as emptyList.
     */
    private ProtoList fieldList = emptyList;

    static {
        ProtoDefaultMessage protoDefaultMessage = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = protoDefaultMessage;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoDefaultMessage.class, protoDefaultMessage);
    }

    public static ProtoDefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's requests by operation index
    @Override
    public final Object o(int i2, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // The index is shifted down by one. For example, index 1 gives the byte 1, 3 the field
        // table, 4 a new message, 5 a builder and 6 the default. Index 2 and any other value give
        // null.
        int i3 = i2 - 1;
        if (i3 != 0) {
            if (i3 != 2) {
                if (i3 != 3) {
                    if (i3 != 4) {
                        if (i3 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoDefaultMessageBuilder((BuilderTag) null);
                }
                return new ProtoDefaultMessage();
            }
            return new MessageInfoTable(DEFAULT_INSTANCE, "", new Object[]{"", "", "", com.google.android.gms.internal.mlkit_vision_text_bundled_common.l6.class, "", com.google.android.gms.internal.mlkit_vision_text_bundled_common.i4.class});
        }
        return (byte) 1;
    }
}
