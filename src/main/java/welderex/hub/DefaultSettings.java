/*
 * A subclass of l9 whose constructor hands the result of g7.u() to the superclass constructor.
 */
package welderex.hub;

public final class DefaultSettings extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public DefaultSettings() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.g7.u());
    }
}
