/*
 * Filters a SignalStrength snapshot down to its LTE measurements using the platform's lookup by
 * class.
 */
package welderex.hub;

import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthUtils {
    public static List getLteSignalStrengths(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }
}
