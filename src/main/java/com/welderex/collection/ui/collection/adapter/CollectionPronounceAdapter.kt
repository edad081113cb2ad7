/*
 * Binds dictionary pronunciation entries to list rows, each with a tinted audio play view and a
 * styled phonetic line, and makes every row clickable. convert chooses the tint and the label text
 * from the entry's lang value, then hands the text parts to buildPronounceText. That method joins
 * an optional label, an alternate spelling and the phonetic symbol, giving each part its own
 * typeface span. The showSymbol flag is read on each bind, so a change only affects rows bound
 * after it.
 */
package com.welderex.collection.ui.collection.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import cn.welderex.lib.welderex_lib_common_base.tools.CustomTypefaceSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.PronounceClickHandler

class CollectionPronounceAdapter(viewModel: CollectionViewModel) :
    BaseQuickAdapter<IInsideWord.DictPronounce, BaseViewHolder>(R.layout.pronounce_item_lib_layout) {

    init {
        ArrayList<IInsideWord.DictPronounce>()
    }

    /**
     * 是否显示音标
     */
    var showSymbol = true

    override fun convert(holder: BaseViewHolder, item: IInsideWord.DictPronounce?) {
        val itemView = holder.itemView
        val heavyTV = itemView.findViewById<AppAudioPlayView>(R.id.play_sound)
        val symbols = itemView.findViewById<TextView>(R.id.symbol)
        // Both views are reset to visible first because rows are recycled, so a row never keeps a
        // hidden state from a previous item; the showSymbol check below then decides the symbol
        // view alone.
        heavyTV.visibility = View.VISIBLE
        symbols.visibility = View.VISIBLE

        // 隐藏音标
        if (showSymbol) {
            holder.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.symbol).visibility = View.GONE
        }

        // 英音, 美音区分显示颜色
        if (item?.lang == "b") {
            // 英音
            heavyTV.setColorFilter(ContextCompat.getColor(mContext, R.color.play_sound_blue))
            // Only lang equal to "b" takes this branch, and here the symbol is passed as-is, with
            // an empty string used when it is null.
            holder.setText(
                R.id.symbol,
                buildPronounceText(
                    item?.symbol ?: "",
                    item?.other,
                    mContext.getString(R.string.english_symbol)
                )
            )
        } else {
            // 美音
            heavyTV.setColorFilter(ContextCompat.getColor(mContext, R.color.play_sound_red))
            // Every other lang value, including a null item, lands here; the symbol is first run
            // through text2Html, and its string form is what gets spanned.
            holder.setText(
                R.id.symbol,
                buildPronounceText(
                    WelderexAppStringApi.text2Html(item?.symbol).toString(),
                    item?.other,
                    mContext.getString(R.string.america_symbol)
                )
            )
        }
        // The handler is set on the whole row, not only on the play view, so a tap anywhere on the
        // row reaches it.
        val handler = PronounceClickHandler(this, heavyTV, 1, item)
        holder.itemView.setOnClickListener(handler)
    }

    /**
     * 构造音标文字: 标签 + 其他拼写 + 音标
     */
    fun buildPronounceText(
        symbol: String,
        other: String?,
        label: String
    ): SpannableStringBuilder {
        // Parts are appended in the order label, other spelling, symbol, and missing parts are
        // skipped. With no label, other "colour" and symbol "kʌl", the result is "colour kʌl": the
        // first 7 characters are at size 14 and the last 3 at size 15.
        val builder = SpannableStringBuilder()
        // 发音标签
        if (WelderexAppEnvApi.gtypeId != WelderexAppEnvApi.atypeId) {
            // The label is added only when gtypeId differs from atypeId.
            builder.append(WelderexAppStringApi.text2Html(label))
        }
        // another spell
        if (!other.isNullOrEmpty()) {
            // The trailing space separates the spelling from the symbol. The span end of
            // other.length + 1 also covers that space.
            val otherSpan = SpannableString("$other ")
            val typeface = FontTypfaceProxy.symbolface
            otherSpan.setSpan(
                CustomTypefaceSpan("symbol", typeface, 14f),
                0,
                other.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(otherSpan)
        }
        // symbol
        if (symbol.isNotBlank()) {
            // The symbol is skipped when blank, so whitespace-only input adds nothing, whereas
            // other is skipped only when null or empty.
            val symbolSpan = SpannableString(symbol)
            val typeface = if (WelderexAppEnvApi.gtypeId == WelderexAppEnvApi.atypeId) {
                FontTypfaceProxy.symbolV5face
            } else {
                FontTypfaceProxy.symbolV5face
            }
            symbolSpan.setSpan(
                CustomTypefaceSpan("symbol", typeface, 15f),
                0,
                symbol.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(symbolSpan)
        }
        return builder
    }

}
