/*
 * Click handler for one lesson image-text item. When the item's info has an image, it opens the
 * zoom screen for that image and passes the holder's image view along with it.
 */
package com.welderex.lib.lesson.repo.media

import android.view.View
import com.welderex.lib.lesson.databinding.LayoutLessonImageTextItemBinding
import com.welderex.lib.lesson.pojo.LessonImageTextInfo
import welderex.hub.BaseBindingAdapter3

class LessonImageClickListener(
    private val info: LessonImageTextInfo,
    private val activity: LessonImageTextActivity,
    private val holder: BaseBindingAdapter3.BindingViewHolder
) : (View) -> Unit {

    override fun invoke(p1: View) {
        val img = info.img
        // With no image, a click does nothing.
        if (img != null) {
            // The cast means this listener only fits holders built from the image-text item
            // layout; any other binding would throw.
            ImageZoomShowActivity.Launcher.start(activity, img, (holder.binding as LayoutLessonImageTextItemBinding).ivImage)
        }
    }
}
