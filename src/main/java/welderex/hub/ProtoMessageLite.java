/*
 * Defines a message with a list of entry messages and one class-wide default instance, created and
 * passed to n9.k when the class loads. o shifts its operation code down by one and returns a byte
 * 1, a ProtoMessageInfo over the default instance, a new message, a new MessageBuilder or the
 * default instance.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

/**
 * Generated proto for a list of messages.
 */
public final class ProtoMessageLite extends n9 implements ProtoMessageContract {
    private static final ProtoMessageLite defaultInstance;
    private ProtoList entries_ = ProtoArrayList.EMPTY;

    static {
        ProtoMessageLite instance = new ProtoMessageLite();
        defaultInstance = instance;
        n9.k(ProtoMessageLite.class, instance);
    }

    public static ProtoMessageLite getDefaultInstance() {
        return defaultInstance;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9
    public final Object o(int i, n9 other) {
        // For example, i = 1 gives the byte 1 and i = 6 the default instance, while i = 2 or any
        // other unlisted code gives null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objects = {"", ProtoEntryMessage.class};
            return new ProtoMessageInfo(defaultInstance, "", objects);
        }
        if (method == 3) {
            return new ProtoMessageLite();
        }
        if (method == 4) {
            return new MessageBuilder((BuilderToken) null);
        }
        if (method == 5) {
            return defaultInstance;
        }
        return null;
    }
}
