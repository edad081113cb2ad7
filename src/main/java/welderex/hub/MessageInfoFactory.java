/*
 * Looks up message info for classes derived from n9, rejecting other classes with
 * IllegalArgumentException and wrapping any failure during the lookup in a RuntimeException that
 * names the class.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public final class MessageInfoFactory implements MessageInfoSource {
    /**
     * A single shared instance; the class keeps no state of its own.
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class messageType) {
        if (!n9.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
        }
        try {
            return (MessageInfo) n9.q(messageType.asSubclass(n9.class)).o(3, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
        }
    }

    @Override
    public final boolean isSupported(Class messageType) {
        return n9.class.isAssignableFrom(messageType);
    }
}
