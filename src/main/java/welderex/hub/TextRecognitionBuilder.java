/*
 * Builder on MessageBuilder2 with seven constructors. They differ only in the starting message
 * they give the superclass, picked by argument type, and every argument is ignored once the
 * overload is chosen.
 */
package welderex.hub;

public final class TextRecognitionBuilder extends MessageBuilder2 implements MessageOrBuilder {
    public TextRecognitionBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.o2.t());
    }

    public TextRecognitionBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r3.t());
    }

    public TextRecognitionBuilder(com.google.android.gms.internal.mlkit_vision_text_common.b marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.da.t());
    }

    public TextRecognitionBuilder(PlaceholderThree4 placeholderThree4) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a7.t());
    }

    public TextRecognitionBuilder(PlaceholderThree5 placeholderThree5) {
        // The only overload that starts from TextRecognitionMessage.getDefaultInstance() instead
        // of a library message.
        super(TextRecognitionMessage.getDefaultInstance());
    }

    public TextRecognitionBuilder(PlaceholderThree6 placeholderThree6) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s8.t());
    }

    public TextRecognitionBuilder(Object marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w4.t());
    }
}
