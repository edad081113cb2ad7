/*
 * Each constructor overload seeds the builder with its own default message, in the same pattern as
 * the other MessageBuilder2 subclasses. ZoneMarker selects the default instance of
 * DetectorOptionsMessage.
 */
package welderex.hub;

public final class ObjectDetectorOptions extends MessageBuilder2 implements MessageOrBuilder {
    public ObjectDetectorOptions() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.m0.t());
    }

    public ObjectDetectorOptions(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y1.t());
    }

    public ObjectDetectorOptions(ZoneMarker marker) {
        super(DetectorOptionsMessage.getDefaultInstance());
    }

    public ObjectDetectorOptions(Object o) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l4.t());
    }
}
