/*
 * Captures the arguments of a WordAudioBar call so the composition can run it later as a lambda
 * that takes a composer and a changed flag.
 */
package welderex.hub

import androidx.compose.runtime.Composer

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.welderex.widget.AppAudioImageView

class WordAudioBarContent(
    private val word: IInsideWord,
    private val state: SearchController,
    private val enabled: Boolean,
    private val onChange: Function1<Boolean, Unit>,
    private val text: String,
    private val onAudioClick: Function2<String, AppAudioImageView, Unit>,
    private val changed : Int,
    private val changedDefaults: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * The changed argument passed in here is not used; the stored flags are forwarded instead,
     * with the lowest bit forced on.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        WordAudioBar(
            word = word,
            state = state,
            enabled = enabled,
            onChange = onChange,
            text = text,
            onAudioClick = onAudioClick,
            composer = composer,
            changed = this.changed.or(1),
            defaultsInt = this.changedDefaults
        )
    }
}
