/*
 * Each constructor passes MessageBuilderBase a different message instance to build from. No
 * constructor reads its argument, so only the overload chosen matters. For example, new
 * ProtoBuilder(kindMarker) starts from SettingsMessage's default instance.
 */
package welderex.hub;

public final class ProtoBuilder extends MessageBuilderBase implements ProtoMessageOrBuilder {
    public ProtoBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.p1.t());
    }

    public ProtoBuilder(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.a3.t());
    }

    public ProtoBuilder(VariantMarker variantMarker) {
        super(OptionsMessage.getDefaultInstance());
    }

    public ProtoBuilder(KindMarker kindMarker) {
        super(SettingsMessage.getDefaultInstance());
    }

    public ProtoBuilder(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.i5.t());
    }
}
