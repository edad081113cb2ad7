/*
 * Rebuilds a zzt from a Parcel by reading tagged fields until the end position from readHeader.
 * Field 2 fills the first string, field 3 the second and field 4 the int; any other field is
 * skipped. A field that never appears stays null or 0.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzt;

public final class ParcelableBarcodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String primary = null;
        String secondary = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            int fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readIntField(parcel, header);
                    }
                } else {
                    secondary = ParcelReader.readString(parcel, header);
                }
            } else {
                primary = ParcelReader.readString(parcel, header);
            }
        }
        // Runs after the loop, with the end position readHeader returned.
        ParcelReader.validateHeader(parcel, end);
        return new zzt(primary, secondary, value);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives an array of nulls with i slots.
        return new zzt[i];
    }
}
