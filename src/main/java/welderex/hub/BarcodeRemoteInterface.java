/*
 * Binder interface with one call that creates a BarcodeDetector from a request and options, and
 * may throw RemoteException.
 */
package welderex.hub;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyd;

public interface BarcodeRemoteInterface extends IInterface {
  BarcodeDetector createDetector(DetectRequest request, zzyd options) throws RemoteException;
}
