/*
 * Receives binder transactions for the barcode scanner interface and routes each transaction code
 * to the concrete scanner. Codes 1 and 5 initialize it, and code 2 closes its BarhopperV3 instance
 * and drops it. Codes 3 and 4 run recognition on a wrapped image with frame metadata and write the
 * result list back. Every branch casts this to BarcodeScannerImpl, so the stub works only when
 * that class is the runtime instance. Recognition options are rebuilt from the scanner's stored
 * options on every call, and code 4 adds multi-scale settings read from the request.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbt;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcc;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.MultiScaleDecodingOptions;
import com.google.android.libraries.barhopper.MultiScaleDetectionOptions;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.util.ArrayList;

public abstract class BarcodeScannerStub extends BinderStub implements BarcodeScannerBinder {
    public BarcodeScannerStub() {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i == 1) {
            ((BarcodeScannerImpl) this).initialize();
            parcel2.writeNoException();
        } else if (i != 2) {
            if (i == 3) {
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzcc frameMetadata = (zzcc) ParcelHelper.createTypedObject(parcel, zzcc.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                BarcodeScannerImpl scanner = (BarcodeScannerImpl) this;
                // A fresh RecognitionOptions is built on each call from scanner.options, so a
                // change to those options applies from the next transaction on.
                RecognitionOptions recognitionOptions = new RecognitionOptions();
                zzba scannerOptions = scanner.options;
                recognitionOptions.a(scannerOptions.b);
                recognitionOptions.f(scannerOptions.c);
                recognitionOptions.b();
                recognitionOptions.c();
                ArrayList results = scanner.recognize(wrapper, frameMetadata, recognitionOptions);
                // The no-exception header is written before the list, which matches the order in
                // which a binder caller reads the reply.
                parcel2.writeNoException();
                parcel2.writeTypedList(results);
            } else if (i == 4) {
                ObjectWrapper wrapper2 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                zzcc frameMetadata2 = (zzcc) ParcelHelper.createTypedObject(parcel, zzcc.CREATOR);
                zzbc scanOptions = (zzbc) ParcelHelper.createTypedObject(parcel, zzbc.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                BarcodeScannerImpl scanner2 = (BarcodeScannerImpl) this;
                RecognitionOptions recognitionOptions2 = new RecognitionOptions();
                zzba scannerOptions2 = scanner2.options;
                recognitionOptions2.a(scannerOptions2.b);
                recognitionOptions2.f(scannerOptions2.c);
                recognitionOptions2.b();
                recognitionOptions2.c();
                // The multi-scale decoding and detection settings come from the request's zzbc, so
                // unlike code 3 this path lets each call set them.
                MultiScaleDecodingOptions multiScaleDecodingOptions = new MultiScaleDecodingOptions();
                multiScaleDecodingOptions.a(scanOptions.b.b);
                zzbt multiScaleOptions = scanOptions.b;
                multiScaleDecodingOptions.b(multiScaleOptions.c);
                multiScaleDecodingOptions.c(multiScaleOptions.d);
                recognitionOptions2.d(multiScaleDecodingOptions);
                MultiScaleDetectionOptions multiScaleDetectionOptions = new MultiScaleDetectionOptions();
                multiScaleDetectionOptions.a(multiScaleOptions.b);
                recognitionOptions2.e(multiScaleDetectionOptions);
                recognitionOptions2.g(scanOptions.e);
                ArrayList results2 = scanner2.recognize(wrapper2, frameMetadata2, recognitionOptions2);
                parcel2.writeNoException();
                parcel2.writeTypedList(results2);
            } else if (i != 5) {
                return false;
            } else {
                // Code 5 reads an init-options object from the request and then runs the same
                // initialize as code 1.
                zzbe initOptions = (zzbe) ParcelHelper.createTypedObject(parcel, zzbe.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                ((BarcodeScannerImpl) this).initialize();
                parcel2.writeNoException();
            }
        } else {
            BarcodeScannerImpl scanner3 = (BarcodeScannerImpl) this;
            BarhopperV3 barhopperV3 = scanner3.barhopper;
            // The null check makes a repeated close harmless: after the first close the field is
            // null, and later calls only write the reply.
            if (barhopperV3 != null) {
                barhopperV3.close();
                scanner3.barhopper = null;
            }
            parcel2.writeNoException();
        }
        return true;
    }
}
