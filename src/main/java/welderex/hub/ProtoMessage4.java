/*
 * Message class with a single shared DEFAULT_INSTANCE, passed with the class to n9.k when the
 * class loads; o answers numbered requests from n9.
 */
package welderex.hub;

public final class ProtoMessage4 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements zb5 {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField0;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.l2 field1;
    private boolean field2;
    private j65 field4;
    private String field3 = "";

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int i, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 n9Var) {
        // Maps i to a result: 1 gives byte 1, 3 an ec5 over the default instance, 4 a new
        // ProtoMessage4, 5 an n45, and 6 the default instance; 2 or any other value gives null.
        int methodIndex = i - 1;
        if (methodIndex == 0) {
            return (byte) 1;
        }
        if (methodIndex == 2) {
            return new ec5(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        } else if (methodIndex == 3) {
            return new ProtoMessage4();
        } else {
            if (methodIndex == 4) {
                return new n45(0);
            }
            if (methodIndex != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
