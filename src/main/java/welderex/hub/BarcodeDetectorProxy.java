/*
 * Client proxy for the detector binder interface named in the constructor: detectBarcodes writes
 * the request binder and the options after the interface token, runs transaction 1, and reads back
 * a typed zzu array.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

public final class BarcodeDetectorProxy extends BinderProxy {
    public BarcodeDetectorProxy(IBinder iBinder) {
        super("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", iBinder);
    }

    public final zzu[] detectBarcodes(DetectRequest detectRequest, zzan options) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int marker = ParcelCompat.MARKER;
        obtainRequestParcel.writeStrongBinder(detectRequest);
        // A 1 is written as a presence flag ahead of the options' own fields.
        obtainRequestParcel.writeInt(1);
        options.writeToParcel(obtainRequestParcel, 0);
        Parcel transactForReply = transactForReply(1, obtainRequestParcel);
        // The array is copied out before the reply is recycled, because the reply must not be read
        // after recycle.
        zzu[] barcodes = (zzu[]) transactForReply.createTypedArray(zzu.CREATOR);
        transactForReply.recycle();
        return barcodes;
    }
}
