package welderex.hub;

import android.view.View;

import com.welderex.lib.ocr.PhotoHmsTranslationActivity;

import kotlin.reflect.KProperty;

/**
 * Hides the clicked view with GONE, so the view also gives up its layout space.
 */
public final class HideOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
    }
}
