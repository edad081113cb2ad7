/*
 * Chooses the Feature array that a text recognizer's options require.
 */
package welderex.hub;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

@KeepForSdk
public final class TextRecognizerFeatures {
    public static Feature[] getFeatures(TextRecognizerOptionsInterface options) {
        // When options.c() is true the shared ALL_FEATURES array is returned. Otherwise g() picks
        // a single feature in a new one-element array: 2 to 5 each map to their own feature and 6,
        // 7 and 8 share one. Any other value, 1 included, falls back to DEFAULT_FEATURE.
        if (options.c()) {
            return RecognizerFeatures.ALL_FEATURES;
        }
        int option = options.g();
        return option != 2 ? option != 3 ? option != 4 ? option != 5 ? (option == 6 || option == 7 || option == 8) ? new Feature[]{RecognizerFeatures.OPTION_6_TO_8_FEATURE} : new Feature[]{RecognizerFeatures.DEFAULT_FEATURE} : new Feature[]{RecognizerFeatures.OPTION_5_FEATURE} : new Feature[]{RecognizerFeatures.OPTION_4_FEATURE} : new Feature[]{RecognizerFeatures.OPTION_3_FEATURE} : new Feature[]{RecognizerFeatures.OPTION_2_FEATURE};
    }
}
