/*
 * Eight constructors, each handing BaseTextOptions one fixed value. Seven of them use the t()
 * result of a class from the ML Kit bundled text package, and the BlockVariant constructor uses
 * TextMessageDefaults.defaultInstance(). No constructor reads its parameter; the parameter's
 * static type only selects the overload.
 */
package welderex.hub;

public final class ProtoWrapper extends BaseTextOptions implements TextOptionsSpec {
    public ProtoWrapper() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q.t());
    }

    public ProtoWrapper(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.r2.t());
    }

    public ProtoWrapper(LineVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.z4.t());
    }

    public ProtoWrapper(BlockVariant variant) {
        super(TextMessageDefaults.defaultInstance());
    }

    public ProtoWrapper(SymbolVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f6.t());
    }

    public ProtoWrapper(LanguageVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y8.t());
    }

    public ProtoWrapper(ConfigVariant variant) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.ia.t());
    }

    /**
     * An argument whose static type matches none of the other overloads, such as a String, lands
     * here.
     */
    public ProtoWrapper(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.v3.t());
    }
}
