/*
 * Runs the second half of a card flip on the review study screen. When the first animation starts,
 * it posts that the flip is unfinished. When that animation ends, it shows up to three hidden
 * views and starts a 3D rotation from 270 to 360 degrees on the animated view. As that rotation
 * begins, it switches the adapter to show either all cards or only wrong cards. When it ends, it
 * runs the optional callback, posts that the flip finished, and posts 300 ms later that it
 * settled.
 */
package welderex.hub

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReviewCardAnimationListener(
    private val animateCardsIn: ReviewStudyActivity,
    private val hiddenViewA: View?,
    private val hiddenViewB: View?,
    private val hiddenViewC: View?,
    private val animatedView: View,
    private val showAll: Boolean,
    private val onFinished: (() -> Unit)?
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        hiddenViewA?.visibility = View.VISIBLE
        hiddenViewB?.visibility = View.VISIBLE
        hiddenViewC?.visibility = View.VISIBLE
        val rotateIn: Animation = Rotate3dAnimation(
            270F, 360F,
            animateCardsIn.centerX, animateCardsIn.centerY,
            animateCardsIn.flipDuration, false
        )
        rotateIn.duration = 400L
        // fillAfter keeps the view at its final rotation after the animation stops, so it does not
        // snap back.
        rotateIn.fillAfter = true
        rotateIn.interpolator = DecelerateInterpolator()
        rotateIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (showAll) {
                    animateCardsIn.cardAdapter?.setCardType(ReviewStudyCardAdapter.CardType.TYPE_ALL)
                } else {
                    animateCardsIn.cardAdapter?.setCardType(ReviewStudyCardAdapter.CardType.TYPE_WRONG)
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                onFinished?.invoke()
                animateCardsIn.viewModel.flipFinished.postValue(true)
                // Runs in the activity's coroutine scope, so the delayed settled post is dropped
                // if that scope is cancelled first.
                animateCardsIn.launch {
                    delay(300)
                    animateCardsIn.viewModel.flipSettled.postValue(true)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animatedView.startAnimation(rotateIn)
    }

    override fun onAnimationStart(animation: Animation?) {
        // Posting false here means observers see flipFinished go from false to true across the two
        // animations.
        animateCardsIn.viewModel.flipFinished.postValue(false)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
