/*
 * Builder subclass with five constructors, each passing a different starting message to
 * TextMessageBuilder: z, k1, f9, ua or m7 via t(). None of the parameters is read; the argument's
 * static type alone picks which message the builder starts from.
 */
package welderex.hub;

public final class TextOptionsBuilder extends TextMessageBuilder implements TextMessageOrBuilder {
    public TextOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.z.t());
    }

    public TextOptionsBuilder(int variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k1.t());
    }

    public TextOptionsBuilder(OptionsTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f9.t());
    }

    public TextOptionsBuilder(OptionsVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ua.t());
    }

    public TextOptionsBuilder(Object marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.m7.t());
    }
}
