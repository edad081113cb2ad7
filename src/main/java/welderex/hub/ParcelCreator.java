/*
 * Rebuilds a zbd object from a parcel. It first reads a header that gives the data end position,
 * then reads tagged fields until that position, keeping the fields with IDs 2 to 6 and skipping
 * all others. Finally it checks that reading stopped at the end.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbd;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int keyCode = 0, action = 0, scanCode = 0, repeatCount = 0;
        float gear = 0.0F;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, so a header of 0x00040003 selects
            // case 3.
            switch ((char) readHeader) {
                case 2 -> keyCode = ParcelReader.readIntField(parcel, readHeader);
                case 3 -> action = ParcelReader.readIntField(parcel, readHeader);
                case 4 -> scanCode = ParcelReader.readIntField(parcel, readHeader);
                case 5 -> repeatCount = ParcelReader.readIntField(parcel, readHeader);
                case 6 -> gear = ParcelReader.readFloatField(parcel, readHeader);
                default -> ParcelReader.skipField(parcel, readHeader);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Field 6, the float, is passed third, ahead of fields 4 and 5. Fields absent from the
        // parcel stay zero.
        return new zbd(keyCode, action, gear, scanCode, repeatCount);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zbd[i];
    }
}
