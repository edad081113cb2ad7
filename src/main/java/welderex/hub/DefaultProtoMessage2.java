package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l;

public final class DefaultProtoMessage2 extends l implements ProtoMessageOrBuilder {
    private static final DefaultProtoMessage2 DEFAULT_INSTANCE;
    public static DefaultProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object s(int i, l lVar) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            }
            if (i2 == 3) {
                return new DefaultProtoMessage2();
            }
            if (i2 == 4) {
                return new ProtoMessageBuilder(0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }

    static {
        DefaultProtoMessage2 defaultProtoMessage2 = new DefaultProtoMessage2();
        DEFAULT_INSTANCE = defaultProtoMessage2;
        l.o(DefaultProtoMessage2.class, defaultProtoMessage2);
    }
}
