/*
 * List adapter for TranslationChatContentInfo rows bound through LayoutTextCompareItemBinding,
 * built on TextCompareBaseAdapter and implementing ClickableAdapter; it holds nullable listener
 * slots that callers assign.
 */
package welderex.hub

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.OcrTextCompareActivity
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView

/**
 *  翻译 聊天列表 适配器
 */
class TranslationChatAdapter(context: OcrTextCompareActivity) :
    TextCompareBaseAdapter<TranslationChatContentInfo, LayoutTextCompareItemBinding>(context), ClickableAdapter {

    /** Row taps (OcrTextCompareActivity sets ChatItemClickListener) */
    override var itemClickListener: ClickableAdapter.ItemClickListener? = null

    /**
     * Receives a String and stays null until a caller assigns it.
     */
    @JvmField var textClickListener: ((String) -> Unit)? = null
    /**
     * Receives a String together with an AppAudioPlayView; null until assigned.
     */
    @JvmField var audioPlayListener: ((String, AppAudioPlayView) -> Unit)? = null
}
