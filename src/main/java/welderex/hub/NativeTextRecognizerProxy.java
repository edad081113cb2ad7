/*
 * Binds an IBinder to RemoteServiceProxy under the Google Play services vision text-recognizer
 * interface descriptor.
 */
package welderex.hub;

import android.os.IBinder;

public final class NativeTextRecognizerProxy extends RemoteServiceProxy
{
    public NativeTextRecognizerProxy(IBinder obj) {
        super("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer", obj);
    }
}
