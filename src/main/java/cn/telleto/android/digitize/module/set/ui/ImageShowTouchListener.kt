/*
 * Touch listener that consumes every event until the finger lifts, then closes the hosting
 * ImageShowActivity and leaves the up event unconsumed.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.MotionEvent
import android.view.View

class ImageShowTouchListener(val imageActivity: ImageShowActivity): View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            (imageActivity.currentActivity as ImageShowActivity).closeActivity()
            return false
        }
        return true
    }
}
