/*
 * A message class with a bit field, an enabled flag and a media string. It keeps one shared
 * default instance, which the static block creates and passes to the base class's k. The o method
 * answers requests by number.
 */
package welderex.hub;

public final class ProtoConfigMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements ProtoMessageOrBuilder {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private String media_ = "";

    static {
        ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoConfigMessage.class, defaultInstance);
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 other) {
        // Maps i to a result through i minus 1. An i of 1 returns byte 1, 3 a schema info built
        // from empty strings, 4 a new message, 5 a new builder and 6 the default instance. An i of
        // 2 and every other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ConfigMessageBuilder((StringBuilderAppender) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
