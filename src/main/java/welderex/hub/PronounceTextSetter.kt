/*
 * Sets the state to the first pronunciation's name, its lang and the word's uwid joined without
 * separators.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.widget.AppAudioImageView
import kotlinx.coroutines.CoroutineScope

private class PronounceTextSetter(
    private val word: IInsideWord,
    private val scope: CoroutineScope,
    private val state: MutableState<String>
) : Function2<String, AppAudioImageView, Unit> {
    override fun invoke(lang: String, v: AppAudioImageView) {
        // The lang and view arguments are not read, and with a null or empty pron list the state
        // keeps its value.
        word.pron?.firstOrNull()?.let { pron ->
            state.value =
                "${pron.name}${pron.lang}${word.uwid}"
        }
    }
}
