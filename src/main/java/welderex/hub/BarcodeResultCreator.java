/*
 * Rebuilds a zzbc from a Parcel by walking its tagged fields up to the end offset taken from the
 * object header. It keeps fields 1, 2 and 4 and skips any tag it does not know.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbt;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbv;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        zzbv extraOptions = null;
        boolean z = false;
        zzbt multiScaleOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which pick the field id; the
            // full header int is still passed to each reader.
            char c = (char) readInt;
            if (c == 1) {
                multiScaleOptions = (zzbt) ParcelReader.createParcelable(parcel, readInt, zzbt.CREATOR);
            } else if (c == 2) {
                extraOptions = (zzbv) ParcelReader.createParcelable(parcel, readInt, zzbv.CREATOR);
            } else if (c == 3) {
                ParcelReader.readBoolean(parcel, readInt);
            } else if (c != 4) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        // Fields absent from the parcel leave their values null or false when the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzbc(multiScaleOptions, extraOptions, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbc[i];
    }
}
