/*
 * Builder whose default starting message is decided by the static type of the constructor
 * argument, not by its value.
 */
package welderex.hub;

// The constructor parameter only selects the default message the builder starts from.
public final class TextOptionsAdapter extends MessageBuilder2 implements ProtoMessageOrBuilder {
    public TextOptionsAdapter() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r.t());
    }

    /**
     * The int value is ignored, so any int, or a type that widens to int, gives the same start.
     */
    public TextOptionsAdapter(int variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s2.t());
    }

    public TextOptionsAdapter(StringBuilds entry) {
        super(TextOptionsMessage.getDefaultInstance());
    }

    public TextOptionsAdapter(ColorSpaceTransferFunction entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ka.t());
    }

    public TextOptionsAdapter(AuthClickHandler entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a5.t());
    }

    public TextOptionsAdapter(BuilderVariantKey entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g6.t());
    }

    public TextOptionsAdapter(EmptyStub3 entry) {
        super(TextConfigMessage.getDefaultInstance());
    }

    /**
     * Catches every argument whose static type fits none of the more specific overloads.
     */
    public TextOptionsAdapter(Object entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w3.t());
    }
}
