/*
 * Rebuilds a zzxt from a parcel holding up to fourteen string fields tagged by id.
 * createFromParcel reads headers until the recorded end position, stores each string by its field
 * id and skips unknown ids, then calls ParcelReader.checkAtEnd with that end. newArray supplies
 * typed arrays for the Parcelable machinery.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxt;

public final class BarcodeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is compared against dataPosition, so it marks where this object's fields stop.
        int end = ParcelReader.readObjectEnd(parcel);
        // Fields absent from the parcel stay null and are passed to the constructor as null.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        // The loop stops at end, so any data after this object is left for other readers.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    // Ids 1 to 14 fill str through str14 in order. If an id repeats, the later
                    // value overwrites the earlier one.
                    String value1 = ParcelReader.readString(parcel, header);
                    str = value1;
                    break;
                case 2:
                    String value2 = ParcelReader.readString(parcel, header);
                    str2 = value2;
                    break;
                case 3:
                    String value3 = ParcelReader.readString(parcel, header);
                    str3 = value3;
                    break;
                case 4:
                    String value4 = ParcelReader.readString(parcel, header);
                    str4 = value4;
                    break;
                case 5:
                    String value5 = ParcelReader.readString(parcel, header);
                    str5 = value5;
                    break;
                case 6:
                    String value6 = ParcelReader.readString(parcel, header);
                    str6 = value6;
                    break;
                case 7:
                    String value7 = ParcelReader.readString(parcel, header);
                    str7 = value7;
                    break;
                case 8:
                    String value8 = ParcelReader.readString(parcel, header);
                    str8 = value8;
                    break;
                case 9:
                    String value9 = ParcelReader.readString(parcel, header);
                    str9 = value9;
                    break;
                case 10:
                    String value10 = ParcelReader.readString(parcel, header);
                    str10 = value10;
                    break;
                case 11:
                    String value11 = ParcelReader.readString(parcel, header);
                    str11 = value11;
                    break;
                case 12:
                    String value12 = ParcelReader.readString(parcel, header);
                    str12 = value12;
                    break;
                case 13:
                    String value13 = ParcelReader.readString(parcel, header);
                    str13 = value13;
                    break;
                case 14:
                    String value14 = ParcelReader.readString(parcel, header);
                    str14 = value14;
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels with extra fields
                    // still read.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkAtEnd(parcel, end);
        // Arguments follow field id order: str is id 1 and str14 is id 14.
        return new zzxt(str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of i null slots.
        return new zzxt[i];
    }
}
