/*
 * Abstract builder base whose type parameters pair a message type with its own builder subtype.
 */
package welderex.hub;

public abstract class AbstractMessageBuilder<
        MessageType extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.h<MessageType, BuilderType>,
        BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        implements MessageLite {
}
