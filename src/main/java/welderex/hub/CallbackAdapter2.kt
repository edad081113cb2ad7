package welderex.hub

import android.widget.ImageView
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.lib.lesson.repo.media.ImageZoomShowActivity

/** 大图页点击图片：同点击空白处，带共享元素动画关闭 */
class CallbackAdapter2(private val activity: ImageZoomShowActivity) : WelderexZoomImageView.OnPhotoTapListener {
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        activity.finishAfterTransition()
    }
}
