/*
 * Inflates the lesson image-text item layout into its binding. It is a function object, so it can
 * be handed to code that takes an inflate function of this shape.
 */
package com.welderex.lib.lesson.repo.media

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.lesson.databinding.LayoutLessonImageTextItemBinding

object LessonImageTextItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutLessonImageTextItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LayoutLessonImageTextItemBinding =
        LayoutLessonImageTextItemBinding.inflate(inflater, container, attachToParent)
}
