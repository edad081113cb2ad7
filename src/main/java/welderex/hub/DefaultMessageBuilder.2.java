package welderex.hub;

public final class DefaultMessageBuilder extends MessageBuilder2 implements MessageOrBuilder {
    public DefaultMessageBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p0.t());
    }

    public DefaultMessageBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a2.t());
    }

    public DefaultMessageBuilder(BuilderMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a8.t());
    }

    public DefaultMessageBuilder(BuilderToken token) {
        super(TextRecognizerMessage.getDefaultInstance());
    }

    public DefaultMessageBuilder(Object tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n4.t());
    }
}
