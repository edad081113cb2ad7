/*
 * Writes an IBinder into a Parcel as a strong binder. A null binder takes its own branch and is
 * written as a null binder.
 */
package welderex.hub;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderParcelUtil {
    static {
        BinderParcelUtil.class.getClassLoader();
    }

    public static void writeBinder(Parcel parcel, IBinder detectRequest) {
        if (detectRequest == null) {
            parcel.writeStrongBinder(null);
            return;
        }
        parcel.writeStrongBinder(detectRequest);
    }
}
