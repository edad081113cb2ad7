/*
 * Defines a message type with a bit field, two nested fields, a name and three lists, each list
 * starting as the shared ObjectArrayList.EMPTY. The static initializer creates one default
 * instance and passes it with the class object to the base class's k, and getDefaultInstance
 * returns that same object. The o override maps a request number to a result.
 */
package welderex.hub;

public final class ProtoMessage3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.c7 cache;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.u3 header;
    private String name = "";
    private ProtoList items = ObjectArrayList.EMPTY;
    private ProtoList values = ObjectArrayList.EMPTY;
    private ProtoList extras = ObjectArrayList.EMPTY;

    static {
        ProtoMessage3 directoryProto = new ProtoMessage3();
        DEFAULT_INSTANCE = directoryProto;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoMessage3.class, directoryProto);
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shifts method down by one and dispatches: 1 gives the byte 1, 3 a RawMessageInfo over the
     * default instance, 4 a new empty message, 5 a new TextDetectorBuilder with a null token, 6
     * the default instance, and 2 or any other number null. Example: method 4 gives index 3, so a
     * fresh ProtoMessage3 is returned.
     */
    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
    public final Object o(int method, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new TextDetectorBuilder((BuilderToken) null);
            }
            return new ProtoMessage3();
        }
        Object[] objects = {"", "", "", "", "", "", ""};
        ProtoMessage3 directoryProto = DEFAULT_INSTANCE;
        return new RawMessageInfo(directoryProto, "", objects);
    }
}
