/*
 * Click handler for the image viewer. Each click lowers the zoom view's scale by the adapter's
 * baseScale and logs the new scale at error level. It then enables or disables two buttons by
 * comparing that scale with the adapter's maxScale and minScale.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.ui.activity.AppImageShowActivity;
import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;

public final class ZoomOutClickListener implements View.OnClickListener {
    public final WelderexZoomImageView zoomView;
    public final AppImageShowActivity.ImagePagerAdapter config;
    public final AppImageShowActivity activity;
    public final ImageView zoomOutButton;
    public final ImageView zoomInButton;

    /**
     * The first image view becomes zoomOutButton and the second becomes zoomInButton.
     */
    public ZoomOutClickListener(ImageView imageView, ImageView imageView2, AppImageShowActivity.ImagePagerAdapter scaleConfig, AppImageShowActivity appImageShowActivity, WelderexZoomImageView welderexZoomImageView) {
        zoomView = welderexZoomImageView;
        config = scaleConfig;
        activity = appImageShowActivity;
        zoomOutButton = imageView;
        zoomInButton = imageView2;
    }

    @Override
    public final void onClick(View v) {
        AppImageShowActivity.ImagePagerAdapter scaleConfig = config;
        NullChecks.checkParameterNotNull(scaleConfig, "");
        AppDispatcherActivity context = activity;
        NullChecks.checkParameterNotNull(context, "");
        WelderexZoomImageView welderexZoomImageView = zoomView;
        // This method does no clamping. With scale 2.0 and baseScale 0.5, the new scale is 1.5.
        welderexZoomImageView.setScale(welderexZoomImageView.getScale() - scaleConfig.baseScale);
        WelderexLogApi.INSTANCE.error(context.logTag(), "zoomImageView->zoomOut() scale=" + welderexZoomImageView.getScale());
        // With maxScale 3 and minScale 1, a scale of 1.5 enables both buttons. A scale of 1.0
        // keeps zoomOutButton enabled but disables zoomInButton, because 1.0 is not above 1.
        boolean notAboveMax = welderexZoomImageView.getScale() <= scaleConfig.maxScale;
        zoomOutButton.setEnabled(notAboveMax);
        boolean aboveMin = welderexZoomImageView.getScale() > scaleConfig.minScale;
        zoomInButton.setEnabled(aboveMin);
    }
}
