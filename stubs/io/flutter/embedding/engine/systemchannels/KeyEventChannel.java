// Stand-in for the Flutter Android embedding (io.flutter.embedding.engine.systemchannels.KeyEventChannel): the framework's answer to a
// key event. a() hands a reply on to the handler: handled when the reply says so.
package io.flutter.embedding.engine.systemchannels;

import org.json.JSONObject;

public class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }

    public static void a(EventResponseHandler handler, Object reply) {
        boolean handled = false;
        if (reply instanceof JSONObject) handled = ((JSONObject) reply).optBoolean("handled", false);
        handler.onFrameworkResponse(handled);
    }
}
