/*
 * Builder whose three constructors each give MessageBuilder2 a different starting message, picked
 * by overload: no argument, an int, or an Object. The argument itself is ignored.
 */
package welderex.hub;

public final class BundleTextBuilder extends MessageBuilder2 implements MessageOrBuilder {
    public BundleTextBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f0.t());
    }

    public BundleTextBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f4.t());
    }

    public BundleTextBuilder(Object marker) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q6.t());
    }
}
