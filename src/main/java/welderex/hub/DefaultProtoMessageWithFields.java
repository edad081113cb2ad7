/*
 * A generated-style message with five message fields and a memoized initialization flag, built on
 * the bundled base class n9. The base class calls o with an operation code to get the flag, schema
 * info, a new instance, a TextDetectorAdapter builder or the shared default instance. The default
 * instance is created and registered in the static block before any lookup can return it.
 */
package welderex.hub;

public final class DefaultProtoMessageWithFields extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final DefaultProtoMessageWithFields DEFAULT_INSTANCE;
    // Message fields keep their names: the message schema resolves them by name.
    private int zbd;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.w3 zbe;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.i6 zbf;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.e1 zbg;
    /**
     * Starts at 2, meaning not yet computed; case 0 of o reports it as it stands.
     */
    private byte memoizedIsInitialized = 2;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.i6 zbh;

    public static DefaultProtoMessageWithFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // Codes are shifted down by one, so case 0 answers code 1 and case 5 answers code 6.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new DefaultProtoMessageWithFields();
            case 4:
                return new TextDetectorAdapter((EmptyStub3) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any code outside the listed cases stores 1 when a message argument is given and
                // 0 when it is null, and then returns null.
                this.memoizedIsInitialized = message != null ? (byte) 1 : 0;
                return null;
        }
    }

    static {
        DefaultProtoMessageWithFields defaultProtoMessageWithFields = new DefaultProtoMessageWithFields();
        DEFAULT_INSTANCE = defaultProtoMessageWithFields;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(DefaultProtoMessageWithFields.class, defaultProtoMessageWithFields);
    }
}
