/*
 * Builder whose starting message is chosen by overload: no argument, an int, a ReflectionUtilsKt,
 * or any other object.
 */
package welderex.hub;

// The constructor parameter only selects the default message the builder starts from.
public final class TextResultAdapter extends MessageBuilder2 implements ProtoMessageOrBuilder {
    public TextResultAdapter() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g0.t());
    }

    public TextResultAdapter(int variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q1.t());
    }

    public TextResultAdapter(ReflectionUtilsKt entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s7.t());
    }

    /**
     * Takes any argument not typed as int or ReflectionUtilsKt, and the value itself is unused.
     */
    public TextResultAdapter(Object entry) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g4.t());
    }
}
