package welderex.hub;

public final class TextEmptyHolder5 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    /**
     * Only passes y.u() to its superclass and adds no state.
     */
    public TextEmptyHolder5() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y.u());
    }
}
