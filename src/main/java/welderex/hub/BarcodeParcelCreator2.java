/*
 * Rebuilds a zzan barcode value from a Parcel written as a series of tagged fields.
 * createFromParcel reads the object header to get the end offset, then reads one field header at a
 * time and dispatches on its low 16 bits to one of eight slots, skipping ids it does not know.
 * Fields missing from the parcel keep defaults of 0, false or null.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;

public final class BarcodeParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below; reading stops once the data position
        // reaches it.
        int end = ParcelReader.readHeader(parcel);
        int field1 = 0;
        String field8 = null;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        boolean field7 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, e.g. a header of
            // 0x00040003 selects id 3.
            switch ((char) header) {
                case 1:
                    field1 = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    field4 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5 = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = ParcelReader.readBoolean(parcel, header);
                    break;
                // '\b' is char value 8, the single string field.
                case '\b':
                    field8 = ParcelReader.readString(parcel, header);
                    break;
                // Unknown ids are skipped, so parcels that carry extra fields still decode.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Arguments are passed in field id order, 1 through 8.
        return new zzan(field1, field2, field3, field4, field5, field6, field7, field8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzan[size];
    }
}
