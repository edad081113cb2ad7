/*
 * Wraps the generated binding's inflate as a function object, passing the Boolean through as the
 * attach-to-parent flag.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.lesson.databinding.LayoutLessonUnitItemBinding

object LessonUnitItemInflater
    : (LayoutInflater, ViewGroup, Boolean) -> LayoutLessonUnitItemBinding {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup,
        booleanValue: Boolean,
    ): LayoutLessonUnitItemBinding = LayoutLessonUnitItemBinding.inflate(inflater, group, booleanValue)
}
