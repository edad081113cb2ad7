/*
 * Reads a zzs object from a Parcel in field-header format. It validates the outer header to get
 * the end position, reads tagged fields until it reaches that position, then checks that it
 * stopped exactly there. newArray supplies typed arrays for bulk reads.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzs;

public final class TokenParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateHeader(parcel);
        // A field absent from the parcel keeps its default: a null name or binder, a false flag.
        boolean firstFlag = false;
        String name = null;
        IBinder binder = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of each header carry the field id, and the full header goes on to
            // the field reader. Ids 1 to 4 fill the name, the binder and the two flags, and
            // unknown ids are skipped, so extra fields do not stop parsing.
            final char fieldId = (char)header;
            switch (fieldId) {
                case 1: {
                    name = ParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                }
                case 3: {
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzs(name, binder, firstFlag, secondFlag);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new zzs[size];
    }
}
