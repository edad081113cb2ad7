/*
 * Builder on base class l9 that starts from the message returned by e1.u().
 */
package welderex.hub;

public final class TextDefaultsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public TextDefaultsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.e1.u());
    }
}
