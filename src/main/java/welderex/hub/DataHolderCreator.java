/*
 * Rebuilds a DataHolder from a parcel laid out as tagged fields that are read through
 * ParcelReader. It then derives two lookups: a Bundle in d that maps each entry of c to its index,
 * and an array h holding the running row offset at which each window in e begins.
 */
package welderex.hub;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle metadata = null;
        // Fields missing from the parcel keep these defaults: null arrays, a null Bundle and zero
        // codes.
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Ids other than 1 to 4
            // and 1000 are skipped, so unknown fields don't stop the read.
            switch ((char) header) {
                case 1:
                    columns = ParcelReader.readStringArray(parcel, header);
                    break;
                case 2:
                    windows = ParcelReader.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    metadata = ParcelReader.readBundle(parcel, header);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
        dataHolder.d = new Bundle();
        for (int i = 0; i < dataHolder.c.length; i++) {
            dataHolder.d.putInt(dataHolder.c[i], i);
        }
        CursorWindow[] holderWindows = dataHolder.e;
        dataHolder.h = new int[holderWindows.length];
        int rowOffset = 0;
        for (int i = 0; i < holderWindows.length; i++) {
            dataHolder.h[i] = rowOffset;
            // Rows that a window shares with earlier windows are not counted twice. For example,
            // windows starting at 0 with 10 rows and at 8 with 5 rows give offsets 0 and 10, with
            // a running total of 13.
            rowOffset += holderWindows[i].getNumRows() - (rowOffset - holderWindows[i].getStartPosition());
        }
        return dataHolder;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
