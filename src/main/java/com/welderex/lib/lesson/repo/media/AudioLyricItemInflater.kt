/*
 * Inflates the audio lyric item layout into its view binding. It implements the same
 * three-parameter function type as the generated inflate method, so it can be passed wherever such
 * a function is taken.
 */
package com.welderex.lib.lesson.repo.media

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.lesson.databinding.LayoutAudioLyricItemBinding

object AudioLyricItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutAudioLyricItemBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LayoutAudioLyricItemBinding =
        LayoutAudioLyricItemBinding.inflate(layoutInflater,container,attachToParent)
}
