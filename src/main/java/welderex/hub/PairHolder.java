/*
 * Holds a two-element ApiFeature array, with KnownFeatures.PRIMARY first and
 * KnownFeatures.SECONDARY second, built once at class load.
 */
package welderex.hub;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class PairHolder {
    public static final ApiFeature[] pair;

    static {
        final ApiFeature primary = KnownFeatures.PRIMARY;
        pair = new ApiFeature[] { primary, KnownFeatures.SECONDARY };
    }
}
