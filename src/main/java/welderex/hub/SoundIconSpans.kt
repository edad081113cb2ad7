package welderex.hub

import android.widget.TextView
import cn.telleto.android.digitize.module.base.AudioClickSpan
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.widget.AppAudioPlayView

// 例句中“单词 + 喇叭图标”的发音：图标为帧动画 span，点击单词或图标播放读音并播放动画

/** 喇叭图标（帧动画 span） */
typealias SoundIconSpan = AnimatedFrameSpan

/** 喇叭图标的帧 */
typealias SoundIconFrames = FrameAnimationDrawable

/** 点击喇叭图标 */
typealias SoundClickSpan = AudioClickSpan

/** 点击单词 */
typealias WordClickSpan = AudioClickSpan

/** 只处理文字中的可点击 span */
typealias SpanTouchListener = TextLinkTouchListener

/** 帧动画结束后重绘文字 */
class SoundIconCallback(private val textView: TextView) : FrameAnimationDrawable.OnFrameFinishedListener {
    override fun onFinished() {
        textView.invalidate()
    }
}

/** 播放例句单词的第一个读音，播完停止图标动画 */
class PronouncePlayer(
    private val pron: List<DictWord.DictPronounce>,
    private val adapter: ExamExampleAdapter,
    private val uwid: String,
) : (AnimatedFrameSpan, Boolean) -> Unit {
    override fun invoke(span: AnimatedFrameSpan, arg2: Boolean) {
        val first = pron.firstOrNull()
        adapter.viewModel.playSoundNew(
            adapter.activity, null, uwid, first?.name, first?.lang, true,
            AppAudioPlayView.OnPlayEndListener { _ -> span.release() }
        )
    }
}

/** 例句发音的帧动画 span */
typealias SoundSpan = AnimatedFrameSpan
