/*
 * Parcelable.Creator that reads a zax from a Parcel in the field-header format handled by
 * ParcelFieldReader. It walks the tagged fields up to the object's end offset, keeping ids 1 to 4
 * as three ints and a Scope array and skipping the rest. It then builds the zax from those values.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zax;

public final class ZaxCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for each int and null for scopes.
        int versionCode = 0;
        int buttonSize = 0;
        int colorScheme = 0;
        Scope[] scopes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    versionCode = ParcelFieldReader.readInt(parcel, header);
                    break;
                case 2:
                    buttonSize = ParcelFieldReader.readInt(parcel, header);
                    break;
                case 3:
                    colorScheme = ParcelFieldReader.readInt(parcel, header);
                    break;
                case 4:
                    scopes = ParcelFieldReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    ParcelFieldReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new zax(versionCode, buttonSize, colorScheme, scopes);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size for the Parcelable.Creator contract.
        return new zax[size];
    }
}
