/*
 * Rebuilds a MethodInvocation from a Parcel. It gets the object's end position from the header,
 * then loops over tagged fields: ids 1 to 9 go into local variables and any other id is skipped.
 * It checks the end position again and passes the nine values to the constructor. Fields missing
 * from the parcel keep their defaults: zero, null, or -1 for field 9.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the position where this object's data ends. It bounds the loop and
        // is passed to ensureAtEnd afterwards.
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        long j = 0;
        long j2 = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // Defaults to -1 rather than 0, so a parcel without field 9 gives -1 as the last
        // constructor argument.
        int i5 = -1;
        while (parcel.dataPosition() < validateObjectHeader) {
            // The full header, not just the id, is passed to each reader. For example, header
            // 0x00080004 casts to char 4, so it is read as a long into j.
            int readHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readHeader) {
                case 1:
                    i = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    i2 = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    i3 = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    j = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 5:
                    j2 = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 6:
                    str = ParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    str2 = ParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    i4 = ParcelReader.readInt(parcel, readHeader);
                    break;
                case 9:
                    i5 = ParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still decodes.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Called once the loop stops, with the same end position, to check where reading finished.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Values are passed in field id order, 1 through 9.
        return new MethodInvocation(i, i2, i3, j, j2, str, str2, i4, i5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a null-filled array of the requested length, as Parcelable array creation
        // expects.
        return new MethodInvocation[i];
    }
}
