/*
 * Client-side Binder proxy that asks a remote creator service for a text recognizer.
 * newTextRecognizer marshals the request and options, runs transaction 1, and turns the returned
 * binder into a TextRecognizerProxy, preferring a same-process interface when one exists.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public final class CommonTextRecognizerCreatorProxy extends RemoteServiceProxy implements FlagsInterface {
    public CommonTextRecognizerCreatorProxy(IBinder iBinder) {
        super("com.google.mlkit.vision.text.aidls.ICommonTextRecognizerCreator", iBinder);
    }

    @Override
    public final TextRecognizerProxy newTextRecognizer(DetectRequest detectRequest, zzvh options) throws RemoteException {
        TextRecognizerProxy recognizer;
        Parcel data = fillInterfaceHeader();
        BinderParcelUtil.writeBinder(data, detectRequest);
        BinderParcelUtil.writeBinder(data, null);
        // The 1 marks the options as present before their parcel is written; this write order must
        // match the order the remote side reads in.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transactAndReadReply(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply gives a null recognizer.
        if (readStrongBinder == null) {
            recognizer = null;
        } else {
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            recognizer = localInterface instanceof TextRecognizerProxy ? (TextRecognizerProxy) localInterface : new TextRecognizerProxy(readStrongBinder);
        }
        reply.recycle();
        return recognizer;
    }
}
