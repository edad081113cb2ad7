/*
 * Rebuilds a zzat from a parcel that carries up to seven string fields, numbered 1 to 7.
 * ParcelReader.readHeader gives the offset where the object ends. The loop then reads one field
 * header at a time and hands it to the matching reader, and ensureAtEnd runs after the loop.
 * Fields that never appear stay null.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzat;

public final class BarcodeStringsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which the switch uses as the field
            // number; for example, a header of 0x00080003 selects case 3.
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
                    str6 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    str7 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    // Skipping unknown numbers lets the loop move past fields this creator does
                    // not store, so it still reaches the end offset.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzat(str, str2, str3, str4, str5, str6, str7);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzat[i];
    }
}
