/*
 * Passes BaseTextOptions the result of t() from one of three classes, picked by which overload is
 * called (none, an int or an Object); the argument values are ignored.
 */
package welderex.hub;

public final class RecognizerOptionsBuilder extends BaseTextOptions implements TextOptionsSpec {
    public RecognizerOptionsBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n1.t());
    }

    public RecognizerOptionsBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y2.t());
    }

    public RecognizerOptionsBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p7.t());
    }
}
