/*
 * Keeps the zoom-in and zoom-out buttons in step with the image's scale. After each scale change
 * it logs the view's current scale under the activity's log tag and enables each button against
 * the scale limits held by the pager adapter.
 */
package welderex.hub;

import android.widget.ImageView;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.ui.activity.AppImageShowActivity;
import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;

public final class ZoomScaleListener implements OnScaleChangeListener
{
   public final AppImageShowActivity activity;
   public final WelderexZoomImageView zoomImageView;
   public final ImageView zoomInButton;
   public final AppImageShowActivity.ImagePagerAdapter scaleLimits;
   public final ImageView zoomOutButton;

   public ZoomScaleListener(ImageView zoomInButton, ImageView zoomOutButton,
      AppImageShowActivity.ImagePagerAdapter scaleLimits, AppImageShowActivity activity,
      WelderexZoomImageView zoomImageView)
   {
      this.activity = activity;
      this.zoomImageView = zoomImageView;
      this.zoomInButton = zoomInButton;
      this.scaleLimits = scaleLimits;
      this.zoomOutButton = zoomOutButton;
   }

   @Override
   public final void onScaleChange(float scaleFactor, float focusX, float focusY)
   {
      AppDispatcherActivity activity = this.activity;
      AppImageShowActivity.ImagePagerAdapter scaleLimits = this.scaleLimits;
      WelderexLogApi api = WelderexLogApi.INSTANCE;
      String logTag = activity.getLogTag();
      WelderexZoomImageView v = zoomImageView;
      api.error(logTag, "zoomImageView->onScaleChange() scale=" + v.getScale());
      // The view's own scale is used, not the passed factor. With limits 1 and 3, a scale of 3
      // still enables zoom-in because the check is <=, while a scale of 1 disables zoom-out.
      boolean canZoomIn = v.getScale() <= scaleLimits.maxScale;
      zoomInButton.setEnabled(canZoomIn);
      boolean canZoomOut = v.getScale() > scaleLimits.minScale;
      zoomOutButton.setEnabled(canZoomOut);
   }
}
