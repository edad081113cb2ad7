/*
 * Maps the integer language option from ML Kit text recognizer options to a RecognizerLanguage
 * constant.
 */
package welderex.hub;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

@KeepForSdk
public final class TextRecognizerLanguageMapper {
    /**
     * Options 1 through 8 each map to one specific constant; for example, 3 gives
     * LATIN_AND_DEVANAGARI. Any other value, including 0 or a negative number, yields TYPE_UNKNOWN
     * rather than throwing.
     */
    public static RecognizerLanguage fromLanguageOption(@TextRecognizerOptionsInterface.LanguageOption int i) {
        switch (i) {
            case 1:
                return RecognizerLanguage.LATIN;
            case 2:
                return RecognizerLanguage.LATIN_AND_CHINESE;
            case 3:
                return RecognizerLanguage.LATIN_AND_DEVANAGARI;
            case 4:
                return RecognizerLanguage.LATIN_AND_JAPANESE;
            case 5:
                return RecognizerLanguage.LATIN_AND_KOREAN;
            case 6:
                return RecognizerLanguage.CREDIT_CARD;
            case 7:
                return RecognizerLanguage.DOCUMENT;
            case 8:
                return RecognizerLanguage.PIXEL_AI;
            default:
                return RecognizerLanguage.TYPE_UNKNOWN;
        }
    }
}
