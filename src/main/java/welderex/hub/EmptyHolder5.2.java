package welderex.hub;

public final class EmptyHolder5 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    /**
     * Only passes y.u() to its superclass and adds no state.
     */
    public EmptyHolder5() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y.u());
    }
}
