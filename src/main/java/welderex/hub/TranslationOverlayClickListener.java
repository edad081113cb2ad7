/*
 * Click handler for a PhotoTranslationActivity that records the tutorial as shown and hides the
 * binding's tutorialOverlay view. Both captured references go through NullChecks.checkNotNull
 * before use.
 */
package welderex.hub;

import android.view.View;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding;
import com.welderex.lib.ocr.PhotoTranslationActivity;

public final class TranslationOverlayClickListener implements View.OnClickListener {
    public final PhotoTranslationActivity activity;
    public final ActivityPhotoTranslationBinding binding;

    public TranslationOverlayClickListener(PhotoTranslationActivity activity, ActivityPhotoTranslationBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        PhotoTranslationActivity photoTranslationActivity = this.activity;
        NullChecks.checkNotNull(photoTranslationActivity, "");
        ActivityPhotoTranslationBinding activityPhotoTranslationBinding = this.binding;
        NullChecks.checkNotNull(activityPhotoTranslationBinding, "$this_with");
        // The shown flag is stored before the overlay is hidden. GONE, unlike INVISIBLE, also
        // removes the overlay from layout.
        photoTranslationActivity.setTutorialShown(Boolean.TRUE);
        activityPhotoTranslationBinding.tutorialOverlay.setVisibility(View.GONE);
    }
}
