/*
 * Each constructor hands BaseTextOptions a different default message, chosen only by which
 * overload is called; no argument value is read, so the marker-typed parameters only select the
 * overload.
 */
package welderex.hub;

public final class TextDetectorBuilder extends BaseTextOptions implements TextOptionsSpec {
    public TextDetectorBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l1.t());
    }

    public TextDetectorBuilder(SettingsMarker settingsMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.e5.t());
    }

    public TextDetectorBuilder(OptionsMarker optionsMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ta.t());
    }

    public TextDetectorBuilder(ModelMarker modelMarker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.l6.t());
    }

    public TextDetectorBuilder(RequestMarker requestMarker) {
        super(ProtoMessage3.getDefaultInstance());
    }

    public TextDetectorBuilder(SessionMarker sessionMarker) {
        super(TextRecognitionOptionsProto.getDefaultInstance());
    }

    /**
     * Any int picks this overload; e.g. 0 and 7 give the same options.
     */
    public TextDetectorBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w2.t());
    }

    /**
     * Chosen only when the argument's static type fits none of the other parameter types, for
     * example a plain Object.
     */
    public TextDetectorBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a4.t());
    }
}
