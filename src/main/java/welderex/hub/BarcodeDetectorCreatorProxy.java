/*
 * Client-side Binder proxy that asks a remote detector creator for a new barcode detector.
 * newBarcodeDetector writes the request binder and the options into a request parcel and sends
 * transaction code 1. It then turns the binder in the reply into a BarcodeDetectorProxy.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzah;

public final class BarcodeDetectorCreatorProxy extends BinderProxy implements BarcodeDetectorCreator {
    public BarcodeDetectorCreatorProxy(IBinder iBinder) {
        super("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator", iBinder);
    }

    @Override // welderex.hub.BarcodeDetectorCreator
    public final BarcodeDetectorProxy newBarcodeDetector(DetectRequest request, zzah options) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeStrongBinder(request);
        // The 1 tells the receiving side that a parcelable follows, so it reads the options after
        // it.
        obtainRequestParcel.writeInt(1);
        options.writeToParcel(obtainRequestParcel, 0);
        Parcel transactForReply = transactForReply(1, obtainRequestParcel);
        IBinder readStrongBinder = transactForReply.readStrongBinder();
        BarcodeDetectorProxy barcodeDetectorProxy = null;
        // A null binder in the reply gives a null result. If the binder lives in this process and
        // is already a BarcodeDetectorProxy, it is used as is and not wrapped again.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof BarcodeDetectorProxy) {
                barcodeDetectorProxy = (BarcodeDetectorProxy) queryLocalInterface;
            } else {
                barcodeDetectorProxy = new BarcodeDetectorProxy(readStrongBinder);
            }
        }
        // The reply parcel is recycled only after the binder has been read from it.
        transactForReply.recycle();
        return barcodeDetectorProxy;
    }
}
