/*
 * Static wrappers that turn on TLS session tickets for an SSL socket and set a render node's
 * clip-to-bounds flag. Both platform calls need Android API level 29 or higher.
 */
package welderex.hub;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class PlatformApiHelper {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setClipToBoundsCompat(RenderNode renderNode, boolean clipToBounds) {
        renderNode.setClipToBounds(clipToBounds);
    }
}
