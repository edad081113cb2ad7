/*
 * Four constructors, each passing BaseTextOptions the t() result of a different class from the ML
 * Kit bundled text package. Their parameters are never read and serve only to choose the overload.
 */
package welderex.hub;

public final class TextApiWrapper extends BaseTextOptions implements TextOptionsSpec {
    public TextApiWrapper() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b.t());
    }

    public TextApiWrapper(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q4.t());
    }

    public TextApiWrapper(TextVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f8.t());
    }

    public TextApiWrapper(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s6.t());
    }
}
