/*
 * Holds a single default message instance, created in the static initializer and handed together
 * with the class to n9.k. Its o method answers numbered requests with one of five results: that
 * instance, a fresh instance, a ProtoBuilder, a message-info object or a byte flag.
 */
package welderex.hub;

public final class ProtoMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int flags_;
    private InnerMessage value_;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested message operation (one-based).
    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // For example, i = 5 gives ordinal 4 and returns a new ProtoBuilder, while i = 2, i = 7
        // and other unmatched values return null.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (ordinal != 3) {
            return ordinal != 4 ? ordinal != 5 ? null : DEFAULT_INSTANCE : new ProtoBuilder((ConstructorMarker) null);
        }
        return new ProtoMessage();
    }
}
