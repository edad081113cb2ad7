/*
 * Builder that starts from one of several default messages, picked by which constructor overload
 * the caller's argument type selects.
 */
package welderex.hub;

// The constructor parameter only selects the default message the builder starts from.
public final class TextDetectorAdapter extends MessageBuilder2 implements ProtoMessageOrBuilder {
    /**
     * The no-argument form starts from yet another default message.
     */
    public TextDetectorAdapter() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c1.t());
    }

    /**
     * The int value is ignored. A char, short or byte argument widens to int and selects this
     * overload too.
     */
    public TextDetectorAdapter(int entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p2.t());
    }

    public TextDetectorAdapter(LogFormat entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.u8.t());
    }

    public TextDetectorAdapter(ColorSpaceTransferFunction entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ma.t());
    }

    public TextDetectorAdapter(DetectorVariantKey entry) {
        super(TextDetectorMessage.getDefaultInstance());
    }

    public TextDetectorAdapter(MessageFormatter entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b7.t());
    }

    public TextDetectorAdapter(MapUtils entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c6.t());
    }

    public TextDetectorAdapter(EmptyStub3 entry) {
        super(DefaultProtoMessageWithFields.getDefaultInstance());
    }

    /**
     * Chosen when the argument's static type matches none of the more specific overloads. The
     * value itself is unused.
     */
    public TextDetectorAdapter(Object entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.x4.t());
    }
}
