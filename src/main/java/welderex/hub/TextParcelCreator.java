/*
 * Parcelable creator that rebuilds a zbok from a parcel by reading one string field and one typed
 * list of zboe, and skipping any other field.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

import java.util.ArrayList;

public final class TextParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader supplies the end position that the field loop reads up to.
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. Id 1 is the
            // string, id 2 is the list and any other id is skipped.
            char c = (char) header;
            if (c == 1) {
                str = ParcelReader.createString(parcel, header);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = ParcelReader.createTypedList(parcel, header, zboe.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // A field absent from the parcel stays null in the result.
        return new zbok(str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new zbok[i];
    }
}
