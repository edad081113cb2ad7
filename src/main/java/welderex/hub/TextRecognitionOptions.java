/*
 * Message type built on n9, with one shared default instance created in the static initialiser and
 * passed to n9.k together with the class. Method o switches on paramInt minus one. It returns the
 * default instance, a new builder, a new empty message, a RawMessageInfo or the cached
 * initialisation byte, or else it writes that byte.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u3;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.w3;

public final class TextRecognitionOptions extends n9 implements MessageOrBuilder {
    private static final TextRecognitionOptions DEFAULT_INSTANCE;
    private int bitField;
    private u3 stageOne_;
    private w3 stageTwo_;
    private DefaultProtoMessageWithFields detail_;
    private boolean enabled_;
    /**
     * Starts at 2, which is neither of the values o writes; o stores 1 when given a non-null
     * object and 0 otherwise.
     */
    private byte memoizedIsInitialized = 2;

    static {
        TextRecognitionOptions localTextRecognitionOptions = new TextRecognitionOptions();
        DEFAULT_INSTANCE = localTextRecognitionOptions;
        n9.k(TextRecognitionOptions.class, localTextRecognitionOptions);
    }

    public static TextRecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int paramInt, n9 object) {
        // For example, paramInt 6 gives case 5 and the default instance, paramInt 1 gives case 0
        // and the cached byte, and paramInt 2 (case 1) or any unmatched value falls to default and
        // writes the flag.
        switch (paramInt - 1) {
            case 5:
                return TextRecognitionOptions.DEFAULT_INSTANCE;
            case 4:
                return new ProtoBuilderFallback(null);
            case 3:
                return new TextRecognitionOptions();
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            default:
                this.memoizedIsInitialized = object != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }
}
