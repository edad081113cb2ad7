/*
 * Rebuilds a zal from a Parcel by reading tagged fields up to the end position that validateHeader
 * returns, then checking that the parcel stopped exactly there. Field 1 is read as an int, 2 as a
 * string and 3 as a typed list built with zam.CREATOR; other ids are skipped. Absent fields stay 0
 * or null.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ResponseFieldCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = ParcelReader.validateHeader(parcel);
        int version = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header carry the field id
            char fieldId = (char) header;
            // A repeated field id overwrites the value read earlier, so the last occurrence wins.
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                list = ParcelReader.readTypedList(parcel, header, zam.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zal(version, str, list);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the given length with every slot null.
        return new zal[i];
    }
}
