/*
 * Builds an AnimationDrawable from drawable resource ids, adding each one as a frame shown for 300
 * ms and sized to the R.dimen.dp_16 pixel size.
 */
package welderex.hub

import android.graphics.drawable.AnimationDrawable
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class FrameAnimationDrawable(resArr: IntArray, val listener: OnFrameFinishedListener) : AnimationDrawable() {
    
    var currentFrame = 0

    init {
        for ((index, res) in resArr.withIndex()) {
            val frame = BaseApplication.getInstance().resources.getDrawable(res)
            val dp16 = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp_16)
            frame.setBounds(0, 0, dp16, dp16)
            addFrame(frame, 300)
            // The drawable's own bounds are set once, on the first frame, to the same square size,
            // so an empty array leaves them unset.
            if (index == 0) {
                val dp16Inner = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp_16)
                setBounds(0, 0, dp16Inner, dp16Inner)
            }
        }
    }
    fun interface OnFrameFinishedListener {
        fun onFinished()
    }
}
