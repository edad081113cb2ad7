/*
 * Cleans up a temporary image once an animation ends by detaching the bitmap from its view,
 * recycling it through the UI helper and removing the view from the handwriting board.
 */
package welderex.hub

import android.animation.Animator
import android.graphics.Bitmap
import android.widget.ImageView

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.ocr.widget.AppHandWritingBoardView

class BitmapRecycleAnimatorListener(
    private val imageView: ImageView,
    private val bitmap: Bitmap?,
    private val awp: AppHandWritingBoardView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view lets go of the bitmap first so it never draws one that has been recycled.
        imageView.setImageBitmap(null)
        WelderexAppUiApi.recycleBitmap(bitmap)
        awp.removeView(imageView)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
