/*
 * Parcel creator that reads every field header up to the end position from yi3.u, keeps no values,
 * and always returns a new zzn.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzn;

public final class TextCommonCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = yi3.u(parcel);
        while (parcel.dataPosition() < end) {
            // Each header goes to yi3.t; nothing is stored.
            yi3.t(parcel, parcel.readInt());
        }
        yi3.k(parcel, end);
        return new zzn();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzn[i];
    }
}
