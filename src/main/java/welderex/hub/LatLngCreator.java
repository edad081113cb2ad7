/*
 * Rebuilds a zzas pair of doubles from a parcel written as tagged fields: field 1 fills the first
 * value, field 2 the second, and fields with other ids are skipped. A field that is absent leaves
 * its value at 0.0.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzas;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id.
            char c = (char) readHeader;
            if (c == 1) {
                d = ParcelReader.readDouble(parcel, readHeader);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                d2 = ParcelReader.readDouble(parcel, readHeader);
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzas(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzas[i];
    }
}
