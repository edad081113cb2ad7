/*
 * Message type with one list field, zbd, which starts as the shared ArrayProtoList.EMPTY. A single
 * default instance is created at class load and handed to n9.k.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public final class ProtoSchemaMessage extends n9 implements TextOptionsSpec {
    /**
     * Field initializers run before the static block below, so this instance exists when it is
     * passed on.
     */
    private static final ProtoSchemaMessage DEFAULT_INSTANCE = new ProtoSchemaMessage();
    private ProtoList zbd = ArrayProtoList.EMPTY;

    public static ProtoSchemaMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        n9.k(ProtoSchemaMessage.class, DEFAULT_INSTANCE);
    }

    // Handles the generated-message operations selected by the method number
    @Override
    public final Object o(int method, n9 argument) {
        // Method numbers map as follows: 1 returns the byte 1, 3 an ec5 built from the default
        // instance, 4 a new empty message, 5 a ProtoSchemaBuilder and 6 the default instance. Any
        // other number, 2 included, returns null.
        int operation = method - 1;
        if (operation == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (operation != 2) {
            if (operation != 3) {
                if (operation == 4) {
                    return new ProtoSchemaBuilder((SchemaBuilderTag) null);
                }
                if (operation != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoSchemaMessage();
        }
        Object[] objects = {"", ProtoSchemaEntry.class};
        ProtoSchemaMessage defaultInstance = DEFAULT_INSTANCE;
        return new ec5(defaultInstance, "", objects);
    }
}
