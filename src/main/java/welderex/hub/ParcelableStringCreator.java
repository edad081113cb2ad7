/*
 * Rebuilds a zzp from a Parcel: field 2 is read as its string, other fields are skipped, and the
 * string stays null when field 2 is absent.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzp;

public final class ParcelableStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String s = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, the field id.
            int fieldId = (char) header;
            if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                s = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.validateHeader(parcel, end);
        return new zzp(s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
