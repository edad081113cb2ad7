/*
 * Routes clicks from several screens through one View.OnClickListener: the integer index picks a
 * branch, which casts the held target to the type that branch expects and runs that screen's
 * action. Actions include opening word search, starting a review exam, closing an activity or
 * dialog, and rotating a picture being clipped. If an index is paired with a target of another
 * type, the cast throws ClassCastException when the click happens. Every index outside 0 to 5
 * falls through to the rotation branch.
 */
package welderex.hub

import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.pdf.PdfViewerActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudySentenceSetting

import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The target is untyped, so each caller must pair it with the index whose branch casts to its
 * type.
 */
class SwitchClickListener(val target: Any, val actionIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                val fragment = target as CourseKeywordLearningFragment
                fragment.startActivity(Intent(fragment.context, WordSearchActivity::class.java))
            }
            1 -> {
                val split = target as StudyReviewFragmentSplit
                // The ready branch and the online branch start the same exam screen in review
                // mode. The no-network tip shows only when the exam is not ready and no network is
                // available.
                if (ExamIndexViewModel.isExamReady(split.bookId)) {
                    val intent = Intent(split.context, ExamStartSplitActivity::class.java)
                    intent.putExtra("extra_book_id", split.bookId)
                    intent.putExtra("extra_is_review_mode", true)
                    split.startActivity(intent)
                } else if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
                    // 本版本没有单独拉取复习测试的接口：直接打开测试页（复习模式），由测试页自己读取该书的单词
                    val intent = Intent(split.context, ExamStartSplitActivity::class.java)
                    intent.putExtra("extra_book_id", split.bookId)
                    intent.putExtra("extra_is_review_mode", true)
                    split.startActivity(intent)
                } else {
                    NetworkTips.showNoNetwork(split.context)
                }
            }
            2 -> {
                val activity = target as PdfViewerActivity
                activity.finish()
            }
            3 -> {
                val setting = target as DialogDailyStudySentenceSetting
                setting.dismiss()
            }
            4 -> {
                val activity = target as WelderexSignOnActivity
                val targetIntent = activity.nextIntent
                // With a null nextIntent the sign-on screen just closes. Otherwise the next screen
                // starts before finish, so it takes this screen's place.
                if (targetIntent != null) {
                    activity.startActivity(targetIntent)
                }
                activity.finish()
            }
            5 -> {
                val fragment = target as AppPromotionPageDialog
                fragment.dismiss()
            }
            else -> {
                // Rotate the picture being clipped by 90 degrees counter-clockwise
                val dialog = target as PictureClipDialog
                val clipView = dialog.binding!!.clipView
                val bitmapMatrix = clipView.bitmapMatrix
                // Reset drops earlier transforms, so the matrix holds only this quarter turn about
                // the clip rectangle's centre.
                bitmapMatrix.reset()
                val clipRect = clipView.clipRect
                bitmapMatrix.setRotate(-90.0f, clipRect.centerX(), clipRect.centerY())
                // mapRect rewrites imageRect and clipRect in place, keeping them aligned with the
                // turned picture.
                bitmapMatrix.mapRect(clipView.imageRect)
                bitmapMatrix.mapRect(clipRect)
                // A quarter turn swaps the sides, so a 400x300 bitmap becomes 300x400. Passing
                // true filters the pixels while transforming.
                val bitmap = Bitmap.createBitmap(
                    clipView.bitmap, 0, 0, clipView.bitmapWidth, clipView.bitmapHeight, bitmapMatrix, true
                )
                clipView.bitmap = bitmap
                // The stored sizes must match the new bitmap before the update calls recompute the
                // rectangles and the display matrix from them.
                clipView.bitmapWidth = bitmap.width
                clipView.bitmapHeight = clipView.bitmap.height
                clipView.updateImageRect()
                clipView.updateClipRect()
                clipView.updateDisplayMatrix()
                // postInvalidate queues a redraw, so the rotated picture appears on the next
                // frame.
                clipView.postInvalidate()
            }
        }
    }
}
