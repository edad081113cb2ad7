/*
 * Rebuilds a zzvb from a Parcel by reading tagged fields up to the end offset returned by
 * validateObjectHeader: two strings, a Rect, a list of Points, two floats and a list of zzvj.
 * Fields may arrive in any order and unknown ids are skipped; a field that never appears stays
 * null or 0.0f.
 */
package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

import java.util.ArrayList;

public final class TextBlockParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        Rect rect = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        float f = 0.0f;
        float f2 = 0.0f;
        while (parcel.dataPosition() < u) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header int as the field id, while the
            // full int is passed to each reader call.
            switch ((char) readInt) {
                case 1:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    rect = ParcelReader.createParcelable(parcel, readInt, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = ParcelReader.createTypedList(parcel, readInt, Point.CREATOR);
                    break;
                case 4:
                    str2 = ParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    f = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 6:
                    f2 = ParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    arrayList2 = ParcelReader.createTypedList(parcel, readInt, zzvj.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, u);
        // The argument order differs from the ids: the floats from ids 5 and 6 come first, then
        // the Rect from id 2, the strings from ids 1 and 4, the Point list from id 3 and the zzvj
        // list from id 7.
        return new zzvb(f, f2, rect, str, str2, arrayList, arrayList2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzvb[i];
    }
}
