/*
 * Click handler for image views that closes the hosting ImageShowActivity only when the adapter's
 * supportTouchFinish flag is false.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View

class ImageShowClickAction(val holder:ImageShowActivity.ImageAdapter, val imageActivity:ImageShowActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!holder.supportTouchFinish) {
            (imageActivity.currentActivity as? ImageShowActivity)?.closeActivity()
        }
    }
}
