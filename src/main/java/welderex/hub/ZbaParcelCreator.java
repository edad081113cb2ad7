/*
 * Rebuilds a zzba from a Parcel: the header gives the end position, and tagged fields are read in
 * a loop until the parcel reaches it. Field 1 supplies the item count, field 2 the flag, and any
 * other field is skipped.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;

public final class ZbaParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Defaults of 0 and false stand if a field is absent; a repeated field keeps its last
        // value.
        int numberOfItems = 0;
        boolean isValid = false;
        while(parcel.dataPosition() < end) {
            int field;
            // the low 16 bits of the field header hold the field id
            switch((field = parcel.readInt()) & '\uffff') {
                case 1:
                    numberOfItems = ParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    isValid = ParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, field);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        return new zzba(numberOfItems, isValid);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzba[size];
    }
}
