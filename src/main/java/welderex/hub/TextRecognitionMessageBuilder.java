package welderex.hub;

public final class TextRecognitionMessageBuilder extends MessageBuilder2 implements MessageOrBuilder {
    public TextRecognitionMessageBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p0.t());
    }

    public TextRecognitionMessageBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a2.t());
    }

    public TextRecognitionMessageBuilder(BuilderMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a8.t());
    }

    public TextRecognitionMessageBuilder(BuilderToken token) {
        super(TextRecognizerMessage.getDefaultInstance());
    }

    public TextRecognitionMessageBuilder(Object tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n4.t());
    }
}
