/*
 * A singleton function object that inflates the follow-reading item through its generated binding,
 * usable wherever a (LayoutInflater, ViewGroup?, Boolean) factory is expected.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding

internal object VoiceReadingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemLayoutVoiceFollowReadingBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        ItemLayoutVoiceFollowReadingBinding.inflate(inflater, parent, attachToParent)
}
