/*
 * Rebuilds a zzbt from a Parcel by reading tagged fields until the end offset returned by
 * validateObjectHeader. Field 1 is a float array, field 2 an int and field 3 a boolean; any other
 * id is skipped, and a field that never appears keeps 0, null or false.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbt;

public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        float[] fArr = null;
        boolean z = false;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                fArr = ParcelReader.createFloatArray(parcel, readInt);
            } else if (c == 2) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, u);
        // The constructor takes the int from id 2 first, then the float array from id 1, then the
        // boolean from id 3.
        return new zzbt(i, fArr, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbt[i];
    }
}
