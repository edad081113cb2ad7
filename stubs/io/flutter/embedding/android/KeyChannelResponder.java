// Stand-in for the Flutter Android embedding (io.flutter.embedding.android.KeyChannelResponder): a() passes the framework's answer on.
package io.flutter.embedding.android;

public class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
