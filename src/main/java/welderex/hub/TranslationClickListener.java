package welderex.hub;

import android.view.View;

import com.welderex.lib.ocr.VoiceTranslationActivity;
import com.welderex.lib.ocr.api.WelderexOcrPpModule;

import kotlin.reflect.KProperty;

/**
 * On a tap, fetches the translation listener from the OCR module singleton. The listener is not
 * called.
 */
public final class TranslationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        WelderexOcrPpModule.INSTANCE.getTranslationListener();
    }
}
