/*
 * A generated-style message with one repeated field, built on the bundled base class n9. The base
 * class calls o with an operation code to get metadata, new instances, builders or the shared
 * default.
 */
package welderex.hub;

public final class DefaultProtoMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    // Message fields keep their names: the message schema resolves them by name.
    private ProtoList zbd = ObjectArrayList.EMPTY;

    public static DefaultProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // The code is shifted down by one. Case 0 reports the message as always initialized, case
        // 2 returns schema info, 3 a new message, 4 a builder and 5 the default instance. Any
        // other code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoMessageTwo.class});
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new DefaultProtoMessageBuilder(null);

            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance is created and registered with the base class here, before
        // getDefaultInstance or o can hand it out.
        DefaultProtoMessage defaultProtoMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultProtoMessage;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(DefaultProtoMessage.class, defaultProtoMessage);
    }
}
