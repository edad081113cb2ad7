/*
 * Binds the given binder to the text recognizer interface descriptor through the base proxy class.
 */
package welderex.hub;

import android.os.IBinder;

public final class TextRecognizerProxy extends RemoteServiceProxy {
    public TextRecognizerProxy(IBinder iBinder) {
        super("com.google.mlkit.vision.text.aidls.ITextRecognizer", iBinder);
    }
}
