/*
 * Dismisses the editor's first-use hint: a click records on the activity that the tutorial was
 * shown, then removes the hint view from the layout.
 */
package welderex.hub;

import android.view.View;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBinding;
import com.welderex.lib.ocr.PhotoEditorActivity;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoEditorClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final ActivityPhotoEditorBinding binding;

    public PhotoEditorClickListener(PhotoEditorActivity photoEditorActivity, ActivityPhotoEditorBinding activityPhotoEditorBinding) {
        this.activity = photoEditorActivity;
        this.binding = activityPhotoEditorBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        // Both captured objects are null-checked before anything changes, so a failed check leaves
        // the flag and the hint untouched.
        Intrinsics.checkNotNullParameter(photoEditorActivity, "this$0");
        ActivityPhotoEditorBinding activityPhotoEditorBinding = this.binding;
        Intrinsics.checkNotNullParameter(activityPhotoEditorBinding, "$this_with");
        Boolean bool = Boolean.TRUE;
        // The first-use flag (tutorialShown) is set to TRUE before the hint is hidden.
        photoEditorActivity.setTutorialShown(bool);
        // GONE, unlike INVISIBLE, also frees the space the hint took in the layout.
        activityPhotoEditorBinding.hintView.setVisibility(View.GONE);
    }
}
