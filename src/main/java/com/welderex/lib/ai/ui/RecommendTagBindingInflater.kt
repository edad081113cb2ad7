/*
 * A singleton function object that inflates the recommend tag item binding. It can be handed to
 * any code expecting a (LayoutInflater, ViewGroup?, Boolean) binding factory.
 */
package com.welderex.lib.ai.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrRecommendTagBinding

object RecommendTagBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemOcrRecommendTagBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemOcrRecommendTagBinding {
        return ItemOcrRecommendTagBinding.inflate(inflater, parent, attachToParent)
    }
}
