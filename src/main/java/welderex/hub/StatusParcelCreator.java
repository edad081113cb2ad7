/*
 * Rebuilds a Status from a parcel. Field 1 is an int, 2 a string, 3 a PendingIntent and 4 a
 * ConnectionResult, with the last two read through their own CREATORs. Other field numbers are
 * skipped and absent fields keep 0 or null.
 */
package welderex.hub;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int i = 0;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        // The defaults above read nothing from the parcel, so the header is still the first thing
        // consumed.
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (c != 4) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                connectionResult = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Status(i, str, pendingIntent, connectionResult);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
