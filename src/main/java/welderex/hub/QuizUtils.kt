package welderex.hub

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.media.ImageZoomShowActivity

/** 测验题目的公共方法 */
object QuizUtils {

    /**
     * 把题目图片逐张放进 container：宽为 widthDp（不超过容器宽），高按图片宽高比；点击查看大图。
     */
    @JvmStatic
    fun fillPictures(container: LinearLayout, activity: Activity, pictures: List<LessonChapterInfo.PicItem>?, widthDp: Float) {
        container.removeAllViews()
        if (pictures.isNullOrEmpty()) return
        val density = activity.resources.displayMetrics.density
        var width = (widthDp * density + 0.5f).toInt()
        val screenWidth = activity.resources.displayMetrics.widthPixels
        if (width > screenWidth) width = screenWidth
        for (pic in pictures) {
            val img = pic.img ?: continue
            val w = pic.width?.toFloatOrNull() ?: 0f
            val h = pic.height?.toFloatOrNull() ?: 0f
            // 没有宽高时按正方形显示
            val height = if (w > 0f && h > 0f) (width * h / w).toInt() else width
            val imageView = ImageView(activity).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = LinearLayout.LayoutParams(width, height).apply {
                    topMargin = (6 * density).toInt()
                }
                transitionName = "quiz_image_${img.hashCode()}"
            }
            container.addView(imageView)
            WelderexAppUiApi.loadNetImage(imageView, img, R.drawable.cover_module_default, optWidthPx = width, optHeightPx = height)
            imageView.setOnDebouncedClickListener(300L) {
                ImageZoomShowActivity.Launcher.start(activity, img, imageView)
            }
        }
    }

    /** 图片选项，与题目图片的显示方式相同 */
    @JvmStatic
    fun bindImageOptions(container: LinearLayout, activity: Activity, pictures: List<LessonChapterInfo.PicItem>?, widthDp: Float) {
        fillPictures(container, activity, pictures, widthDp)
        // 选项图片不单独占满一行
        for (i in 0 until container.childCount) {
            (container.getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }
    }

    /** 保存的答案（JSON 数组字符串），null 视为空 */
    @JvmStatic
    fun normalizeAnswer(answer: String?): String = answer?.trim().orEmpty()

    @JvmStatic
    fun nonNullString(value: String?): String = value ?: ""
}

/** 同 QuizUtils.fillPictures */
fun LinearLayout.bindImages(activity: Activity, pictures: List<LessonChapterInfo.PicItem>?, widthDp: Float) =
    QuizUtils.fillPictures(this, activity, pictures, widthDp)
