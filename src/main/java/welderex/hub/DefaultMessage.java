/*
 * A message class with one shared default instance, set up in the static block and returned by
 * getDefaultInstance. Its dispatch method o turns an integer code into a marker byte, a
 * RawMessageInfo built from the default instance and a schema array, a fresh DefaultMessage, a
 * DefaultMessageBuilderImpl, or the default instance. It returns null for every other code.
 */
package welderex.hub;

// Field names are resolved reflectively through the message schema below.
public final class DefaultMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 implements MessageOrBuilder {
    private static final DefaultMessage zbb;
    private int zbd;
    private int zbe;
    private com.google.android.gms.internal.mlkit_vision_text_bundled_common.m4 zbf;
    private TextOptionsMessage3 zbg;

    static {
        // zbb is assigned before n9.k receives the instance, so the field is already set during
        // that call.
        final DefaultMessage indexedElement = new DefaultMessage();
        zbb = indexedElement;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9.k(DefaultMessage.class, indexedElement);
    }

    public static DefaultMessage getDefaultInstance() {
        return zbb;
    }

    @Override
    public final Object o(final int codeType, final com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9 message) {
        // For example, codeType 4 becomes case 3 and returns a new empty DefaultMessage. codeType
        // 2 becomes case 1, which has no branch, so it returns null.
        switch (codeType - 1) {
            case 0: {
                return (byte) 1;
            }
            default: {
                return null;
            }
            case 5: {
                return DefaultMessage.zbb;
            }
            case 4: {
                return new DefaultMessageBuilderImpl((AccessMarker) null);
            }
            case 3: {
                return new DefaultMessage();
            }
            case 2: {
                // EnumValueVerifier.INSTANCE is the only entry in the schema array that is not a
                // string.
                final Object[] array = { "", "", EnumValueVerifier.INSTANCE, "", "" };
                final DefaultMessage defaultInstance = DefaultMessage.zbb;
                return new RawMessageInfo(defaultInstance, "", array);
            }
        }
    }
}
