/*
 * A View click handler that forwards every click to the holder's ivSequenceStartPlay via
 * callOnClick, so the whole row acts like its start-play button.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.View
import com.welderex.lib.lesson.databinding.LayoutLessonSequenceItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import welderex.hub.BindingViewHolder

class LessonSequenceItemClickAction(private val itemHolder: BindingViewHolder<LessonChapterInfo.BaseInfo, LayoutLessonSequenceItemBinding>) : (View) -> Unit {
    override fun invoke(v: View) {
                itemHolder.binding.ivSequenceStartPlay.callOnClick()
    }
}
