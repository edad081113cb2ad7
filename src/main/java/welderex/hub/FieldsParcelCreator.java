/*
 * Rebuilds a zzao from a parcel. It reads tagged fields up to the end position from the header,
 * fills five strings and two nested zzan entries, then checks that reading stopped exactly at that
 * end.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;

public final class FieldsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        zzan firstEntry = null;
        zzan secondEntry = null;
        // Fields may come in any order. A repeated id overwrites the earlier value, and an absent
        // field stays null in the constructed object.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, and the whole int is passed on to
            // each reader.
            switch ((char) readInt) {
                case 1:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    // Ids 6 and 7 decode nested parcelables with zzan's own creator and become the
                    // constructor's last two arguments, in that order.
                    firstEntry = ParcelReader.readParcelable(parcel, readInt, zzan.CREATOR);
                    break;
                case 7:
                    secondEntry = ParcelReader.readParcelable(parcel, readInt, zzan.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still decodes.
                    ParcelReader.skip(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzao(str, str2, str3, str4, str5, firstEntry, secondEntry);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzao[i];
    }
}
