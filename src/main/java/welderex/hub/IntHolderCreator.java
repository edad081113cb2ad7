/*
 * Rebuilds a zzak from a parcel by walking the tagged fields inside an object header, keeping the
 * int from field 1 and skipping every other field.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zzak;

public final class IntHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        // Fields may arrive in any order; if field 1 repeats, the last value wins, and if it is
        // absent the value stays 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id; only field 1 is read
            if ((char) header != 1) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                i = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzak(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
