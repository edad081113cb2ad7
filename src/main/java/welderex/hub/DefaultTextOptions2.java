/*
 * Passes one of two base objects to the l9 superclass: the no-argument constructor passes e0.u()
 * and the int constructor passes wa.u().
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.wa;

public final class DefaultTextOptions2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public DefaultTextOptions2() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.e0.u());
    }

    /**
     * The int value is not read, so only the choice of constructor matters.
     */
    public DefaultTextOptions2(int i) {
        super(wa.u());
    }
}
