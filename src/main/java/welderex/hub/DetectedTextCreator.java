/*
 * Rebuilds a zboe from a Parcel: yi3.u yields the end position, then each field header is read and
 * its id picks a slot (1 and 4 strings, 2 a Rect, 3 a Point list, 5 a zboi list). Missing fields
 * stay null and a repeated id keeps its last value.
 */
package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;

import java.util.ArrayList;

public final class DetectedTextCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = yi3.u(parcel);
        String str = null;
        Rect rect = null;
        ArrayList list = null;
        String str2 = null;
        ArrayList list2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id.
            switch ((char) readInt) {
                case 1:
                    str = yi3.g(parcel, readInt);
                    break;
                case 2:
                    rect = yi3.f(parcel, readInt, Rect.CREATOR);
                    break;
                case 3:
                    list = yi3.j(parcel, readInt, Point.CREATOR);
                    break;
                case 4:
                    str2 = yi3.g(parcel, readInt);
                    break;
                case 5:
                    list2 = yi3.j(parcel, readInt, zboi.CREATOR);
                    break;
                default:
                    // Any other id goes to yi3.t and fills no slot.
                    yi3.t(parcel, readInt);
                    break;
            }
        }
        yi3.k(parcel, end);
        return new zboe(str, rect, list, str2, list2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zboe[i];
    }
}
