/*
 * Fills the grammar-analysis fragment's translation. A translation already held by the OCR view
 * model is shown directly; otherwise the sentence is sent as a streaming translation request, and
 * the slices are joined as they arrive. Both paths keep the text in the sentence view model,
 * update the result view on the main thread only while the activity is alive, and store the text
 * in analysisInfo under featureKey. Nothing here suspends, so the streaming work goes on in
 * callbacks after this function returns.
 */
package welderex.hub

import androidx.lifecycle.lifecycleScope
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun translateCoroutine(fragment: GrammaticalAnalysisFragment) {
    val sentenceViewModel = fragment.sentenceViewModel
    // Cleared first so text from an earlier sentence does not remain while the new one loads.
    sentenceViewModel.translateText = null
    val translation = fragment.ocrViewModel.translateResult
    if (translation.isNullOrEmpty()) {
        val translateSb = StringBuilder()
        // Throws if no sentence is set.
        val text = sentenceViewModel.sentence!!
        WelderexAppRequestApi.streamTranslationRequest(true, text, { isLast, slice ->
            WelderexLogApi.debug(
                fragment.logTag,
                "streamTranslationRequest() onMessage() isLast=" + isLast + " slice=" + slice
            )
            translateSb.append(slice ?: "")
            // Each slice rewrites the whole text so far, so the view always shows the full
            // accumulated translation.
            fragment.sentenceViewModel.translateText = translateSb.toString()
            // activity is checked before requireActivity, which would throw once the fragment is
            // detached.
            if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                // Views are touched only on the main dispatcher, whatever thread the callback runs
                // on.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.binding.apply {
                        if (isLast) skvTranslateLoading.hide()
                        tvTranslateResult.text = fragment.sentenceViewModel.translateText
                    }
                }
            }
            // Only the final slice stores the translation; a failed request is logged and
            // hides the loading indicator.
            if (isLast) {
                fragment.analysisInfo?.setTranslateText(fragment.featureKey, fragment.sentenceViewModel.translateText)
                WelderexLogApi.error(fragment.logTag, "streamTranslationRequest() onResult() translateSb=$translateSb")
            }
        }) { e ->
            WelderexLogApi.exception(fragment.logTag, e)
            if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.binding.skvTranslateLoading.hide()
                }
            }
        }
    } else {
        // The cached result is converted with text2Html and kept as a plain string.
        fragment.sentenceViewModel.translateText = WelderexAppStringApi.text2Html(fragment.ocrViewModel.translateResult).toString()
        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.apply {
                    // The loading indicator is hidden here as well.
                    skvTranslateLoading.hide()
                    tvTranslateResult.text = fragment.sentenceViewModel.translateText
                }
            }
        }
        fragment.analysisInfo?.setTranslateText(fragment.featureKey, fragment.sentenceViewModel.translateText)
        WelderexLogApi.error(fragment.logTag, "streamTranslationRequest() onResult() translateSb=" + fragment.ocrViewModel.translateResult)
    }
}
