/*
 * Provides one text options type whose constructors each pass a different message's default
 * instance to the base class. The parameter type alone picks which message backs the options; no
 * constructor reads its argument's value.
 */
package welderex.hub;

public final class BundledProtoWrapper extends BaseTextOptions implements TextOptionsSpec {
    public BundledProtoWrapper() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p.t());
    }

    public BundledProtoWrapper(int i2) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q2.t());
    }

    public BundledProtoWrapper(BuilderTag builderTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.e6.t());
    }

    /**
     * Unlike the other overloads, this one takes its default from a named message type rather than
     * a static factory call.
     */
    public BundledProtoWrapper(PathHelper pathHelper) {
        super(ScaleOptions.getDefaultInstance());
    }

    public BundledProtoWrapper(OverloadTag overloadTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w8.t());
    }

    public BundledProtoWrapper(SelectorTag selectorTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.d7.t());
    }

    public BundledProtoWrapper(VariantTag variantTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y4.t());
    }

    public BundledProtoWrapper(ChoiceTag choiceTag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ga.t());
    }

    /**
     * The Object overload receives any argument not matched by a more specific overload.
     */
    public BundledProtoWrapper(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.t3.t());
    }
}
