/*
 * Static adapters onto LocationListenerCompat in which only dispatchLocations does any work: it
 * delivers each Location in a batch, in list order, through onLocationChanged. The status and
 * provider hooks take their arguments and return without calling the listener.
 */
package welderex.hub;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerHelper {
    public static void notifyStatus(LocationListenerCompat listener, int status) {}

    public static void dispatchLocations(LocationListenerCompat listener, @NonNull List locations) {
        // The size is read once before the loop; every element must be a Location, and an empty
        // list makes no call.
        for (int i = 0, size = locations.size(); i < size; i++) {
            listener.onLocationChanged((Location) locations.get(i));
        }
    }

    public static void notifyProviderEnabled(LocationListenerCompat listener, @NonNull String provider) {}

    public static void notifyProviderDisabled(LocationListenerCompat listener, @NonNull String provider) {}

    public static void notifyStatusExtras(LocationListenerCompat listener, @NonNull String provider, int status, @Nullable Bundle extras) {}
}
