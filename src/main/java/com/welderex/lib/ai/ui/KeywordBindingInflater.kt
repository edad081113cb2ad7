/*
 * A singleton function object that inflates the keyword list item binding. It can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.welderex.lib.ai.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrGrammaKeywordBinding

object KeywordBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemOcrGrammaKeywordBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemOcrGrammaKeywordBinding {
        return ItemOcrGrammaKeywordBinding.inflate(inflater, parent, attachToParent)
    }
}
