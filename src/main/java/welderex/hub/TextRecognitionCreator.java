/*
 * Each of the four constructors passes the result of a different static t() call to
 * MessageBuilder2; the parameters of the other three only select the overload and are never read.
 */
package welderex.hub;

public final class TextRecognitionCreator extends MessageBuilder2 implements zb5 {
    public TextRecognitionCreator() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f.t());
    }

    public TextRecognitionCreator(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k8.t());
    }

    public TextRecognitionCreator(MessageUtils messageUtils) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.u9.t());
    }

    public TextRecognitionCreator(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.v6.t());
    }
}
