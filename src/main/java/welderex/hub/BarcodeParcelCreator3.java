/*
 * Rebuilds a zzam from a parcel by walking its fields up to the end position that readHeader
 * returns. Field 1 gives an int, field 2 gives a string array, and any other field is skipped.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzam;

public final class BarcodeParcelCreator3 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        String[] array = null;
        int header = ParcelReader.readHeader(source);
        int fieldId = 0;
        while (source.dataPosition() < header) {
            int fieldHeader = source.readInt();
            // The low 16 bits of a field header hold the field id.
            switch ((char) fieldHeader) {
                // Example: a field header of 0x00030002 reads as field 2. Fields that are absent
                // keep the defaults 0 and null.
                case 1:
                    fieldId = ParcelReader.readIntField(source, fieldHeader);
                    break;
                case 2:
                    array = ParcelReader.readStringArray(source, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(source, fieldHeader);
                    break;
            }
        }
        // Must run after the loop, with the same value that readHeader returned.
        ParcelReader.finishHeader(source, header);
        return new zzam(fieldId, array);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed zzam array, as the Parcelable.Creator contract asks.
        return new zzam[size];
    }
}
