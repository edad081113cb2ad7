/*
 * Holds one static method that takes a Flutter platform message handler and an enabled flag and
 * performs no action.
 */
package welderex.hub;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public final class PlatformHandlerUtils {
    public static void setHandlerEnabled(PlatformChannel.PlatformMessageHandler platformMessageHandler, boolean enabled) {
    }
}
