/*
 * Prepares zoom limits and the bitmap for a scene-image screen, writing every result back into the
 * activity. If the activity has no rect info, it parses that info from the ".mark" data stored
 * under the file name without its extension. It then derives the mid, min, max and over scales
 * from the image size against the screen size, and decodes the image file only when no bitmap is
 * held yet.
 */
package welderex.hub

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import com.welderex.log.api.WelderexLogApi

class SceneImageSizeLoader(
    private val activity: SceneImageShowActivity,
    private val imagePath: String,
) {
    fun load() {
        if (activity.rectInfo == null) {
            val fileName = activity.fileName
            val word = fileName?.substring(0, fileName.lastIndexOf("."))
            val markData = activity.viewModel.getCikuDataByKey(word, ".mark")
            if (!markData.isNullOrEmpty()) {
                activity.rectInfo = GsonProvider.provideGson().fromJson(markData, SceneImageRectInfo::class.java)
            }
        }
        activity.rectInfo?.let { rectInfo ->
            val imageWidth = rectInfo.width
            val imageHeight = rectInfo.height
            val screenWidth = activity.resources.displayMetrics.widthPixels
            val screenHeight = activity.resources.displayMetrics.heightPixels
            // In portrait the mid scale is 1; in landscape it is the screen width over the image's
            // width when fitted to the screen height, e.g. screen 2000x1000 and image 800x1600
            // give 2000 / 500 = 4.
            activity.midScale = if (screenHeight > screenWidth) {
                1f
            } else {
                screenWidth.toFloat() / (screenHeight.toFloat() * imageWidth / imageHeight)
            }
            activity.minScale = 1f
            // The ratio is always the smaller width over the larger, so an image of 500 or 2000 on
            // a 1000-pixel screen both give 0.5 and a maxScale of twice midScale.
            val widthRatio = if (imageWidth > screenWidth) screenWidth.toFloat() / imageWidth else imageWidth / screenWidth.toFloat()
            activity.maxScale = (1f / widthRatio) * activity.midScale
            activity.overScale = activity.maxScale * 2f
            WelderexLogApi.error(activity.logTag, "width=$imageWidth widthPixels=$screenWidth height=$imageHeight heightPixels=$screenHeight minimumScale=${activity.minScale} nmallScale=${activity.midScale} largeScale=${activity.maxScale} maximumScale=${activity.overScale}")
        }
        if (activity.bitmap == null) {
            activity.bitmap = BitmapFactory.decodeFile(imagePath)
        }
    }
}
