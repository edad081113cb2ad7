/*
 * Each constructor passes BaseTextOptions a default message picked only by the overload called,
 * never by the argument, so a marker type such as EventMarker works purely as a selector.
 */
package welderex.hub;

public final class TextRecognizerBuilder extends BaseTextOptions implements TextOptionsSpec {
    public TextRecognizerBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w.t());
    }

    public TextRecognizerBuilder(SettingsMarker settingsMarker) {
        super(RecognizerInfoProto.getDefaultInstance());
    }

    public TextRecognizerBuilder(OptionsMarker optionsMarker) {
        super(RecognizerSettingsProto.getDefaultInstance());
    }

    public TextRecognizerBuilder(RequestMarker requestMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.d5.t());
    }

    /**
     * The int is ignored; 0 and 1 build the same options.
     */
    public TextRecognizerBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j1.t());
    }

    public TextRecognizerBuilder(ConfigMarker configMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.k6.t());
    }

    public TextRecognizerBuilder(EventMarker eventMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ra.t());
    }

    public TextRecognizerBuilder(ResponseMarker responseMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.z3.t());
    }

    /**
     * Taken when the argument's static type fits none of the marker types; an Integer variable
     * also lands here, since matching Object needs no unboxing and so wins over the int overload.
     */
    public TextRecognizerBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.v2.t());
    }
}
