/*
 * Text-recognition options whose three constructors each pass a different value from the ML Kit
 * bundled text library to the base options; the int and Object parameters only select which
 * constructor runs.
 */
package welderex.hub;

public final class DefaultProviderFactory extends BaseTextOptions implements TextOptionsSpec {
    public DefaultProviderFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.i0.t());
    }

    public DefaultProviderFactory(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w1.t());
    }

    public DefaultProviderFactory(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.d8.t());
    }
}
