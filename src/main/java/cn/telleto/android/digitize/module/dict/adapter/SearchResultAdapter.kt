/*
 * Binds each search result, given as a uwid string, to a DictWord fetched through the wordLookup
 * function. It shows the headword, part of speech and definitions. Every text field uses one
 * lazily loaded dictionary font. Occurrences of highlightKeyword are wrapped in red font markup
 * before HTML conversion. A derived entry shows only an arrow to its parent word. Other entries
 * show Chinese and English definitions according to the mode read from briefInterpretationStore.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.graphics.Typeface

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.EnumMappings
import welderex.hub.FontLoader
import welderex.hub.ObservableState

class SearchResultAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_result) {
    /**
     * If this function is null or returns null, every field below receives null-derived text.
     */
    var wordLookup: ((String) -> DictWord?)? = null
    val briefInterpretationStore = ObservableState("072", 1)

    // Wraps every occurrence of the highlighted keyword in red font markup
    fun formatSuggestion(text: String?): String {
        // For example, with highlightKeyword "ap", the text "apple" becomes a red "ap" followed by
        // "ple", inserted into the suggestion_word template.
        return mContext.getString(R.string.suggestion_word, text?.replace(highlightKeyword, "<font color=\"#FF2424\">$highlightKeyword</font>"))
    }

    companion object {
        val briefInterpretationDelegates = arrayOf(EnumMappings.createMutableProperty(
                SearchResultAdapter::class.java, "briefInterpretation", "getBriefInterpretation()I", 0))

        /**
         * These mode values are compared with the integer read from briefInterpretationStore in
         * convert.
         */
        const val SHOW_CHN_DEF = 0
        const val SHOW_CHN_ONLY = 1
        const val SHOW_DEF_ONLY = 2

    }

    /**
     * Set this before rows are bound, because formatSuggestion reads it on every convert.
     */
    var highlightKeyword: String = ""
    /**
     * Loaded on first use and reused for all four text fields of every row.
     */
    private val typeface: Typeface? by lazy { FontLoader.loadTypeface("font/oxford_learnerdict.ttf") }
    override fun convert(holder: BaseViewHolder, uwid: String) {
        val word = wordLookup?.invoke(uwid)

        holder.setTypeface(R.id.searchWordTV, typeface)
        holder.setTypeface(R.id.searchEnDefTV, typeface)
        holder.setTypeface(R.id.searchChnDefTV, typeface)
        holder.setTypeface(R.id.searchPosTV, typeface)
        holder.setText(R.id.searchWordTV, WelderexAppStringApi.text2Html(formatSuggestion(word?.word)))
        holder.setText(R.id.searchPosTV, word?.pos)

        // An entry with a parent word hides the Chinese field and shows the English field with an
        // arrow and the parent word instead of a definition.
        if (!(word?.parentWord.isNullOrEmpty())) {
            holder.setGone(R.id.searchChnDefTV, false)
            holder.setGone(R.id.searchEnDefTV, true)
            holder.setText(R.id.searchEnDefTV, "\u279c " + word?.parentWord)
        } else {
            // Any value other than the three constants leaves both definition fields as the
            // recycled view had them.
            val briefInterpretation: Int = briefInterpretationStore.getValue(this, briefInterpretationDelegates[0])
            val hasChn = !word?.chn.isNullOrEmpty()
            val hasDef = !word?.def.isNullOrEmpty()
            when (briefInterpretation) {
                SHOW_CHN_DEF -> {
                    // In this holder, setGone shows the view when the flag is true and removes it
                    // when the flag is false. Each field therefore appears only if it has text.
                    holder.setGone(R.id.searchChnDefTV, hasChn)
                    holder.setText(R.id.searchChnDefTV, WelderexAppStringApi.text2Html(formatSuggestion(word?.chn)))

                    holder.setGone(R.id.searchEnDefTV, hasDef)
                    holder.setText(R.id.searchEnDefTV, WelderexAppStringApi.text2Html(formatSuggestion(word?.def)))
                }
                SHOW_CHN_ONLY -> {
                    // The Chinese field falls back to the English definition. For example, if chn
                    // is empty and def is "a fruit", the field shows "a fruit".
                    val hasInterpretation = hasChn || hasDef
                    holder.setGone(R.id.searchChnDefTV, hasInterpretation)
                    holder.setText(R.id.searchChnDefTV, WelderexAppStringApi.text2Html(formatSuggestion(if (hasChn) word?.chn else word?.def)))

                    holder.setGone(R.id.searchEnDefTV, false)
                }
                SHOW_DEF_ONLY -> {
                    holder.setGone(R.id.searchChnDefTV, false)

                    // This mirrors the Chinese-only mode: the English field falls back to chn when
                    // def is empty.
                    val hasInterpretation = hasDef || hasChn
                    holder.setGone(R.id.searchEnDefTV, hasInterpretation )
                    holder.setText(R.id.searchEnDefTV, WelderexAppStringApi.text2Html(formatSuggestion(if (hasDef) word?.def else word?.chn)))
                }
            }
        }
    }
}
