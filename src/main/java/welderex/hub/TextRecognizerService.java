/*
 * Binder interface whose two calls each return a TextRecognizerProxy for a DetectRequest. The
 * second call also takes an options object, and both may throw RemoteException.
 */
package welderex.hub;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public interface TextRecognizerService extends IInterface {

    TextRecognizerProxy createDetector(DetectRequest request) throws RemoteException;

    TextRecognizerProxy createDetectorWithOptions(DetectRequest request, zzvh options) throws RemoteException;

}
