package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding

/** Plays the original text of a row (audioContent). [kind] is kept from the callers. */
class ContentButtonClickListener(
    private val info: TranslationChatContentInfo,
    private val adapter: TranslationChatAdapter,
    private val binding: LayoutTextCompareItemBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = info.content ?: return
        adapter.audioPlayListener?.invoke(text, binding.audioContent)
            ?: adapter.callback?.onAudioPlay(text, binding.audioContent)
    }
}

/** Plays the translation of a row (audioTranslate). */
class TranslationButtonClickListener(
    private val info: TranslationChatContentInfo,
    private val adapter: TranslationChatAdapter,
    private val kind: Int,
    private val binding: LayoutTextCompareItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = info.translation ?: return
        adapter.audioPlayListener?.invoke(text, binding.audioTranslate)
            ?: adapter.callback?.onAudioPlay(text, binding.audioTranslate)
    }
}

/** Copies the row: original and translation on two lines (only the non-empty parts). */
class ActionButtonClickListener(
    private val adapter: TranslationChatAdapter,
    private val info: TranslationChatContentInfo,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = listOfNotNull(info.content, info.translation).filter { it.isNotEmpty() }.joinToString("\n")
        if (text.isEmpty()) return
        adapter.textClickListener?.invoke(text) ?: adapter.callback?.onTextClick(text)
    }
}

/** Forwards a tap on the row to the adapter's item click listener. */
class ItemRootClickListener(
    private val kind: Int,
    private val adapter: TextCompareBaseAdapter<*, *>,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        (adapter as? ClickableAdapter)?.itemClickListener?.onItemClick(position, v)
    }
}
