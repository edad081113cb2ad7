/*
 * Rebuilds a zzr from a Parcel in a tagged-field layout: ParcelReader checks the header and
 * returns the end position, the loop keeps string fields 2 and 3 and skips every other field, and
 * ensureAtEnd confirms the read stopped at that end.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzr;

public final class BarcodeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzr[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits as the field id, while the full header int is passed
            // on to each reader.
            char fieldId = (char) readInt;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, readInt);
                } else {
                    second = ParcelReader.readString(parcel, readInt);
                }
            } else {
                first = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzr(first, second);
    }
}
