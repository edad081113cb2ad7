/*
 * Subclass of MessageBuilder2 whose constructors each pass a different default message instance to
 * the superclass. The overload picked, not the value of the argument, decides the starting
 * message.
 */
package welderex.hub;

public final class ImageLabelerOptions extends MessageBuilder2 implements MessageOrBuilder {
    public ImageLabelerOptions() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n2.t());
    }

    public ImageLabelerOptions(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c3.t());
    }

    /**
     * The marker type selects the default instance of LabelOptionsMessage; BuilderMarker below
     * selects the one for SessionOptionsMessage.
     */
    public ImageLabelerOptions(HeaderMarker marker) {
        super(LabelOptionsMessage.getDefaultInstance());
    }

    public ImageLabelerOptions(SourceMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r7.t());
    }

    public ImageLabelerOptions(BuilderMarker marker) {
        super(SessionOptionsMessage.getDefaultInstance());
    }

    public ImageLabelerOptions(Object o) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l5.t());
    }
}
