/*
 * Another MessageBuilder2 subclass with one constructor per starting message. Each overload hands
 * the superclass a different default instance, and the argument only selects the overload.
 */
package welderex.hub;

public final class TextRecognizerOptions2 extends MessageBuilder2 implements MessageOrBuilder {
    public TextRecognizerOptions2() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0.t());
    }

    public TextRecognizerOptions2(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.m1.t());
    }

    public TextRecognizerOptions2(com.google.android.gms.internal.mlkit_vision_barcode.b marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n7.t());
    }

    public TextRecognizerOptions2(TaskMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.va.t());
    }

    public TextRecognizerOptions2(UnitMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.h9.t());
    }

    public TextRecognizerOptions2(UpdateMarker marker) {
        // UpdateMarker starts from the default instance of TextOptionsMessage; SessionMarker,
        // below, starts from that of TextResultMessage.
        super(TextOptionsMessage.getDefaultInstance());
    }

    public TextRecognizerOptions2(SessionMarker marker) {
        super(TextResultMessage.getDefaultInstance());
    }

    /**
     * An argument of any other reference type, such as a String, resolves to this overload.
     */
    public TextRecognizerOptions2(Object o) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.x2.t());
    }
}
