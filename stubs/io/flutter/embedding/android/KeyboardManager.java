// Stand-in for the Flutter Android embedding (io.flutter.embedding.android.KeyboardManager): the key-event responder callback type.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean canHandleEvent);
        }
    }
}
