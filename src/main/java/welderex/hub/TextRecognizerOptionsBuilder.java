/*
 * Builder whose base is seeded with one of six default option messages from the bundled ML Kit
 * text library, chosen only by which constructor is called. The constructor arguments are never
 * read; they only tell the overloads apart, so a typed null still picks that overload's message.
 */
package welderex.hub;

public final class TextRecognizerOptionsBuilder extends BaseTextOptions implements TextOptionsSpec {
    public TextRecognizerOptionsBuilder(DefaultOptionsMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.u5.t());
    }

    public TextRecognizerOptionsBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g2.t());
    }

    public TextRecognizerOptionsBuilder(TextSelectionUtils textSelectionUtils) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k3.t());
    }

    public TextRecognizerOptionsBuilder(AlternateOptionsMarker marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.h8.t());
    }

    public TextRecognizerOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c.u());
    }

    public TextRecognizerOptionsBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.t0.t());
    }
}
