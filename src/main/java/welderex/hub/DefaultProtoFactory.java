/*
 * Builder for the bundled text recognition messages. Each constructor picks one message type by
 * the static type of its argument and gives that type's default instance to the MessageBuilder2
 * base. The argument only selects the overload and is never stored.
 */
package welderex.hub;

public final class DefaultProtoFactory extends MessageBuilder2 implements MessageOrBuilder {
    /**
     * The no-argument and int overloads start from different message types, and the int value
     * itself is never read.
     */
    public DefaultProtoFactory() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.i1.t());
    }

    public DefaultProtoFactory(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.u2.t());
    }

    public DefaultProtoFactory(BlockTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.pa.t());
    }

    public DefaultProtoFactory(LineTag tag) {
        super(LineProtoMessage.getDefaultInstance());
    }

    public DefaultProtoFactory(ElementTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j9.t());
    }

    public DefaultProtoFactory(SymbolTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j6.t());
    }

    public DefaultProtoFactory(LanguageTag tag) {
        super(LanguageProtoMessage.getDefaultInstance());
    }

    public DefaultProtoFactory(PointTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c5.t());
    }

    public DefaultProtoFactory(BoxTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.j7.t());
    }

    /**
     * Overloads resolve on static type, so a call whose argument is not declared as one of the tag
     * types lands here.
     */
    public DefaultProtoFactory(Object tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.y3.t());
    }
}
