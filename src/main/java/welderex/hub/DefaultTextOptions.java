/*
 * Subclass of l9 whose only constructor passes n0.u() to the superclass; it adds no behaviour.
 */
package welderex.hub;

public final class DefaultTextOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public DefaultTextOptions() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n0.u());
    }
}
