package welderex.hub

import android.graphics.Typeface
import android.widget.TextView

/**
 * 数据绑定用的字体/文字适配：按 assets 路径设置字体（经 FontManager 缓存加载），
 * 设置文字时 null 记为空串。
 */
object FontTextHelper {
    @JvmStatic
    fun setFont(view: TextView?, fontPath: String?) {
        if (view == null || fontPath.isNullOrEmpty()) return
        FontManager.loadTypeface(fontPath)?.let { view.typeface = it }
    }

    @JvmStatic fun bindFont(view: TextView?, fontPath: String?) = setFont(view, fontPath)
    @JvmStatic fun applyFont(view: TextView?, fontPath: String?) = setFont(view, fontPath)
    @JvmStatic fun setFontPath(view: TextView?, fontPath: String?) = setFont(view, fontPath)

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text ?: ""
    }

    @JvmStatic fun bindText(view: TextView?, text: CharSequence?) = setText(view, text)
    @JvmStatic fun setTextSafe(view: TextView?, text: CharSequence?) = setText(view, text)
    @JvmStatic fun setFontText(view: TextView?, text: CharSequence?) = setText(view, text)
    @JvmStatic fun setWordText(view: TextView?, text: CharSequence?) = setText(view, text)
    @JvmStatic fun setTitleText(view: TextView?, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindHint(view: TextView?, hint: CharSequence?) {
        view?.hint = hint ?: ""
    }

    /** true 加粗，否则常规（保留原字体） */
    @JvmStatic
    fun bindBold(view: TextView?, bold: Boolean?) {
        view ?: return
        view.setTypeface(Typeface.create(view.typeface, if (bold == true) Typeface.BOLD else Typeface.NORMAL))
    }
}
