/*
 * Holds a message made of a bit field, four nested parts and an int of flags, together with one
 * default instance that is created and passed to n9.k when the class loads. Its method o switches
 * on a request number. It can report or set the memoized initialization byte, build a
 * RawMessageInfo, build a new instance or a ProtoMessage2Builder, or return the default instance.
 */
package welderex.hub;

public final class ProtoMessage2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements TextOptionsSpec {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.e1 firstPart;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.j6 secondPart;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.r4 thirdPart;
    private ProtoMessage4 fourthPart;
    private int flags;

    static {
        // The instance is built in the static block, so DEFAULT_INSTANCE exists before
        // getDefaultInstance or o can return it.
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(ProtoMessage2.class, defaultInstance);
    }

    /**
     * Starts at 2 for each instance; o's default branch overwrites it with 0 when arg1 is null and
     * with 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int methodToInvoke, com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 arg1) {
        // Subtracting one maps methodToInvoke 1 to case 0 and 6 to case 5. Values 2 and 7 land on
        // 1 and 6, fall to the default branch, update memoizedIsInitialized and return null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextOptionsEnumVerifier.INSTANCE, "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder((BuilderMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
        }
    }
}
