/*
 * Wraps a message default instance as text options, choosing among four messages by which
 * constructor overload is called; no constructor reads its argument.
 */
package welderex.hub;

public final class BundledProtoWrapperB extends BaseTextOptions implements TextOptionsSpec {
    public BundledProtoWrapperB() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.b4.t());
    }

    public BundledProtoWrapperB(int i2) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.f5.t());
    }

    public BundledProtoWrapperB(StringFormatter2 stringFormatter2) {
        super(ProtoConfigMessage.getDefaultInstance());
    }

    public BundledProtoWrapperB(Object obj) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.m6.t());
    }
}
