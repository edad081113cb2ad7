/*
 * Message builder whose int constructor builds the MessageBuilder2 superclass from the value of
 * w7.u(); the int argument is ignored.
 */
package welderex.hub;

public final class LiteMessageFallback extends MessageBuilder2 implements MessageOrBuilder {
    public LiteMessageFallback() {
        if (true) {
            throw null;
        }
        super(null);
    }

    public LiteMessageFallback(int unused) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.w7.u());
    }
}
