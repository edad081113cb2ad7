/*
 * Client-side binder proxy for a remote creator interface. createTextRecognizer writes a binder
 * for the request and then the options into a parcel, and runs transaction code 1. It turns the
 * returned binder into a DetectResponse. A null binder gives null, and a binder from this same
 * process is used through its local interface.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzp;

public final class NativeTextRecognizerCreatorProxy extends RemoteServiceProxy implements ITextDetectorService {
    public NativeTextRecognizerCreatorProxy(IBinder iBinder) {
        super("com.google.android.gms.vision.text.internal.client.INativeTextRecognizerCreator", iBinder);
    }

    @Override
    public final DetectResponse createTextRecognizer(DetectRequest detectRequest, zzp textOptions) throws RemoteException {
        Parcel newParcelWithToken = newParcelWithToken();
        BinderParcelUtil.writeBinder(newParcelWithToken, detectRequest);
        // The 1 written before the options is the usual AIDL marker that a parcelable follows, so
        // these two writes must stay in this order.
        newParcelWithToken.writeInt(1);
        textOptions.writeToParcel(newParcelWithToken, 0);
        Parcel transactForResult = transactForResult(1, newParcelWithToken);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        DetectResponse recognizer;
        if (readStrongBinder == null) {
            recognizer = null;
        } else {
            // Use the local implementation when the binder lives in this process.
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
            // A remote binder is wrapped in a new DetectResponse instead.
            recognizer = localInterface instanceof DetectResponse ? (DetectResponse) localInterface : new DetectResponse(readStrongBinder);
        }
        // Recycled only after the binder has been read out of the reply.
        transactForResult.recycle();
        return recognizer;
    }
}
