/*
 * Rebuilds a zzau from a parcel by reading tagged fields up to the end position given by the
 * header, then checks that the parcel stopped exactly there.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau;

public final class ChunkParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The low 16 bits of each field header pick the field: 1 is the int and 2 the string.
            // Other ids are skipped, and absent fields keep 0 or null.
            if (c != 1) {
                if (c != 2) {
                    ParcelReader.skip(parcel, readInt);
                } else {
                    str = ParcelReader.readString(parcel, readInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzau(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzau[i];
    }
}
