/*
 * Callback that speaks a text through the compare activity's translation view model, passing the
 * audio view that shows playback.
 */
package com.welderex.lib.ocr

import com.welderex.widget.AppAudioPlayView

class CompareTextPlayAction(private val activity: OcrTextCompareActivity) : Function2<String, AppAudioPlayView, Unit> {
    override fun invoke(t: String, view: AppAudioPlayView) {
        val viewModel = activity.translationViewModel
        viewModel.playTtsText(activity, view, t)
    }
}
