/*
 * Inflates the lesson text item layout into its binding. It is a function object, so it can be
 * passed wherever a three-parameter inflate function is taken.
 */
package com.welderex.lib.lesson.repo.media

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.lesson.databinding.LayoutLessonTextItemBinding

object LessonTextItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutLessonTextItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LayoutLessonTextItemBinding =
        LayoutLessonTextItemBinding.inflate(inflater, container, attachToParent)
}
