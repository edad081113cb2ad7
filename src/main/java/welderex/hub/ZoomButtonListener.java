/*
 * Click handler that enlarges the zoom image by the adapter's baseScale step and logs the new
 * scale. It then enables or disables the two buttons by comparing the scale with maxScale and
 * minScale.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import com.welderex.framework.ui.activity.AppImageShowActivity;
import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;

public final class ZoomButtonListener implements View.OnClickListener {
    public final AppImageShowActivity activity;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;
    public final AppImageShowActivity.ImagePagerAdapter zoomState;
    public final WelderexZoomImageView zoomImageView;

    public ZoomButtonListener(ImageView imageView, ImageView imageView2, AppImageShowActivity.ImagePagerAdapter imagePagerAdapter, AppImageShowActivity appImageShowActivity, WelderexZoomImageView welderexZoomImageView) {
        this.zoomOutButton = imageView;
        this.zoomInButton = imageView2;
        this.zoomState = imagePagerAdapter;
        this.activity = appImageShowActivity;
        this.zoomImageView = welderexZoomImageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WelderexZoomImageView zoomImageView = this.zoomImageView;
        // Each click adds baseScale, with no limit applied here: a step of 0.5 turns a scale of
        // 1.0 into 1.5.
        zoomImageView.setScale(zoomImageView.getScale() + zoomState.baseScale);
        WelderexLogApi.INSTANCE.error(activity.getLogTag(), "zoomImageView->zoomIn() scale=" + zoomImageView.getScale());
        // Example: with maxScale 3.0, a scale of 3.5 disables zoomOutButton; with minScale 1.0, a
        // scale of exactly 1.0 disables zoomInButton.
        boolean belowUpper = zoomImageView.getScale() <= zoomState.maxScale;
        zoomOutButton.setEnabled(belowUpper);
        boolean aboveLower = zoomImageView.getScale() > zoomState.minScale;
        zoomInButton.setEnabled(aboveLower);
    }
}
