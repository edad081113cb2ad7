/*
 * Scale-change callback for the scene image screen that writes one debug log line per reported
 * change. Each line holds the scale factor passed in, the current scale read from the
 * image_content zoom view and the focus coordinates. Nothing about the image or its zoom is
 * changed here; the activity is only null-checked and used for its log tag and view lookup.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ImageScaleListener implements OnScaleChangeListener {
    public final SceneImageShowActivity activity;

    public ImageScaleListener(SceneImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScaleChange(float scaleFactor, float focusX, float focusY) {
        SceneImageShowActivity sceneImageShowActivity = this.activity;
        Intrinsics.checkNotNullParameter(sceneImageShowActivity, "this$0");
        // image_content is looked up on each call and must be a WelderexZoomImageView, or the cast
        // fails.
        WelderexLogApi.INSTANCE.debug(sceneImageShowActivity.getLogTag(), "setOnScaleChangeListener() scaleFactor=" + scaleFactor + " scale=" + ((WelderexZoomImageView) sceneImageShowActivity.findViewById(R.id.image_content)).getScale() + "  focusX=" + focusX + "  focusY=" + focusY);
    }
}
