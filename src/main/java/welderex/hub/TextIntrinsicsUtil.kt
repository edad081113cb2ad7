package welderex.hub

import androidx.compose.ui.text.ParagraphIntrinsics

/**
 * The argument is never read, so the result is false whatever the paragraph's text or style.
 */
object TextIntrinsicsUtil {

    /**
     * Always reports that no fallback is needed.
     */
    @JvmStatic
    fun needsIntrinsicsFallback(param: ParagraphIntrinsics): Boolean = false
}
