/*
 * Binder interface with one remote call, detect, which takes a DetectRequest and options and may
 * throw RemoteException.
 */
package welderex.hub;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzp;

public interface ITextDetectorService extends IInterface {
    NativeTextRecognizerProxy detect(DetectRequest detectRequest, zzp options) throws RemoteException;
}
