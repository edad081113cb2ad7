/*
 * Rebuilds a zzvf from a parcel with a string in field 1 and a typed list of zzuz in field 2, read
 * with zzuz.CREATOR. Other field numbers are skipped, and the header's end offset is checked after
 * the loop.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvf;

import java.util.ArrayList;

public final class TextListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        // If field 2 never appears, the list passed to zzvf stays null rather than empty.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                arrayList = ParcelReader.readTypedList(parcel, readInt, zzuz.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzvf(str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzvf[i];
    }
}
