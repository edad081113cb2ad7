/*
 * A no-argument function that, when invoked, passes the translation info's content to the
 * callback.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo

class AiTranslationContentInvoker(
    private val onContent: (text: String) -> Unit,
    private val info: AiTranslationInfo
) : () -> Unit {
    override fun invoke() {
        onContent(info.content)
    }
}
