/*
 * Passes u3.u() from the bundled text library to BaseTextOptions; only the int constructor can
 * finish, and its argument goes unread.
 */
package welderex.hub;

public final class ImageLabelerBuilder extends BaseTextOptions implements TextOptionsSpec {
    // This constructor always fails
    public ImageLabelerBuilder() {
        super(null);
        throw null;
    }

    public ImageLabelerBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.u3.u());
    }
}
