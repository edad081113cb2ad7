/*
 * Builds messages over an n9 default instance with copy-on-write. The builder keeps a working
 * instance, obtained from o(4, null) on the default. buildPartial freezes that working instance
 * through the schema registry and hands it out, and ensureWritable swaps in a fresh copy before it
 * is changed again. Judging by the constructor's check, n() returning true marks an instance that
 * can still be changed.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public class MessageBuilder2<MessageType extends n9<MessageType, BuilderType>, BuilderType extends MessageBuilder2<MessageType, BuilderType>> extends AbstractMessageBuilder<MessageType, BuilderType> {

    public final n9 defaultInstance;
    public n9 instance;

    public MessageBuilder2(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The default must be frozen, because it is shared and serves as the source of every fresh
        // working instance.
        if (defaultInstance.n()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        instance = (n9) defaultInstance.o(4, null);
    }

    public static void mergeFromStatic(n9 n, Object o) {
        SchemaRegistry.DEFAULT.getSchema(n.getClass()).mergeFrom(n, o);
    }

    @Override
    public n9 buildPartialInternal() {
        return buildPartial();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The clone shares the frozen instance, so the next write on either builder copies it
        // rather than changing the other builder's message.
        MessageBuilder2 builder = (MessageBuilder2) this.defaultInstance.o(5, null);
        builder.instance = buildPartial();
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        return n9.m(this.instance, false);
    }

    public final MessageType build() {
        MessageType buildPartial = buildPartial();
        // The strict check (true) decides build; isInitialized runs the same check with false on
        // the working instance without freezing it.
        if (n9.m(buildPartial, true)) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    /**
     * Returns the working instance as it is if it is already frozen. Otherwise it freezes it
     * first, so repeated calls return the same object.
     */
    public MessageType buildPartial() {
        if (!this.instance.n()) {
            return (MessageType) this.instance;
        }
        n9 messageType = this.instance;
        messageType.getClass();
        SchemaRegistry.DEFAULT.getSchema(messageType.getClass()).makeImmutable(messageType);
        messageType.j();
        return (MessageType) this.instance;
    }

    /**
     * Copies only when the working instance is frozen. It must run before any change made after
     * buildPartial or clone.
     */
    public final void ensureWritable() {
        if (!this.instance.n()) {
            copyOnWrite();
        }
    }

    /**
     * Makes a fresh instance from the default and merges the current contents into it, so the
     * frozen one is left untouched.
     */
    public void copyOnWrite() {
        n9 messageType = (n9) this.defaultInstance.o(4, null);
        mergeFromStatic(messageType, this.instance);
        this.instance = messageType;
    }
}
