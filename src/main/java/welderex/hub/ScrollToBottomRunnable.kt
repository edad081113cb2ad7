package welderex.hub

import com.welderex.lib.ocr.VoiceTranslationActivity

/**
 * 对话列表更新后滚动到最后一条
 */
class ScrollToBottomRunnable(private val activity: VoiceTranslationActivity) : Runnable {
    override fun run() {
        val count = activity.mDataBinding.rvTranslation.adapter?.itemCount ?: 0
        if (count > 0) {
            activity.mDataBinding.rvTranslation.scrollToPosition(count - 1)
        }
    }
}
