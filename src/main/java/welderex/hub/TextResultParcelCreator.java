/*
 * Rebuilds a zzl object from a parcel laid out as a bounded run of tagged fields. createFromParcel
 * reads an end position, then reads each field header and dispatches on its id to the matching
 * ParcelReader call. Values are kept in locals that start at null, 0 or false. Once the data
 * position reaches the end, it calls checkAtEnd and passes the eleven values to zzl's constructor.
 * newArray supplies typed zzl arrays.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzr;

public final class TextResultParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        zzr[] items = null;
        zzf firstValue = null;
        zzf secondValue = null;
        zzf thirdValue = null;
        String firstString = null;
        String secondString = null;
        float floatValue = 0.0f;
        int firstInt = 0;
        boolean flag = false;
        int secondInt = 0;
        int thirdInt = 0;
        // Field order does not matter. An id missing from the parcel leaves its default, and a
        // repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 2:
                    items = (zzr[]) ParcelReader.readTypedArray(parcel, readInt, zzr.CREATOR);
                    break;
                case 3:
                    firstValue = (zzf) ParcelReader.readParcelable(parcel, readInt, zzf.CREATOR);
                    break;
                case 4:
                    secondValue = (zzf) ParcelReader.readParcelable(parcel, readInt, zzf.CREATOR);
                    break;
                case 5:
                    thirdValue = (zzf) ParcelReader.readParcelable(parcel, readInt, zzf.CREATOR);
                    break;
                case 6:
                    firstString = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    floatValue = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 8:
                    secondString = ParcelReader.readString(parcel, readInt);
                    break;
                case 9:
                    firstInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 11:
                    secondInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    thirdInt = ParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Ids that are not listed, including 1, go to skipField so the loop can move
                    // past them. For example, a header whose low 16 bits are 13 is skipped.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkAtEnd(parcel, end);
        // The arguments follow field id order, from 2 through 12.
        return new zzl(items, firstValue, secondValue, thirdValue, firstString, floatValue, secondString, firstInt, flag, secondInt, thirdInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzl[i];
    }
}
