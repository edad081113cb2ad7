/*
 * Rebuilds a zzvh from a parcel with the same tagged-field loop. The loop fills four strings, two
 * booleans and an int, each keyed by id, and the parcel must end exactly at the header's end
 * position.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public final class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean flag = false;
        // These defaults stand when a field is absent: strings stay null, booleans false and the
        // int 0.
        int i = 0;
        boolean flag2 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Id 6 is the fourth string but comes after the boolean and int ids. The constructor
            // takes values in id order, not grouped by type.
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
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    flag2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unrecognised ids are skipped, so the loop still advances to the end
                    // position.
                    ParcelReader.skip(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzvh(str, str2, str3, flag, i, str4, flag2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzvh[i];
    }
}
