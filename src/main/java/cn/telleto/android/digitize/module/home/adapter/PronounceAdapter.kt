/*
 * Lists a word's pronunciations, one row per DictWord.DictPronounce. Each row has a phonetic line
 * and a play button tinted blue for lang "b" and red otherwise. buildSymbolText composes the
 * phonetic line from an optional label, an italic "other" prefix and the symbol in a phonetic
 * font. Tapping a row either plays the sound through the view model, or hands the row to
 * clickListener when that listener is set. Callers can also start playback with playPronounce or
 * collect the play buttons with getPlaySoundViews.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.widget.AppAudioPlayView
import welderex.hub.FontLoader
import welderex.hub.PrefDelegate

/**
 * 单词详情页面 音标的 adapter
 */

class PronounceAdapter(private val viewModel: BaseViewModel) : BaseQuickAdapter<DictWord.DictPronounce, BaseViewHolder>(R.layout.pronounce_item_layout) {

    /**
     * Compared with 17204 to decide whether the label is prepended and which phonetic font is
     * used.
     */
    private val appTypeDtype by PrefDelegate("095", 17204)
    /**
     * When set, this replaces built-in playback: rows get this listener with their item in the
     * view tag, and playSoundNew does nothing.
     */
    var clickListener: View.OnClickListener? = null
    var soundPath: String? = null
    /**
     * Shows or hides the phonetic text of every row on the next bind.
     */
    var showSymbol = true

    init {
        ArrayList<View>()
    }

    companion object {
        /** 播放某一发音（同点击发音按钮） */
        @JvmStatic
        fun playPronounce(adapter: PronounceAdapter, holder: BaseViewHolder, pron: DictWord.DictPronounce) =
            adapter.playSoundNew(holder, pron)
    }

    /**
     * Collects play buttons only from rows the RecyclerView currently holds. getViewByPosition
     * gives null for the other positions, and those, like any view that is not an
     * AppAudioPlayView, are skipped.
     */
    fun getPlaySoundViews(): ArrayList<View> {
        val list = ArrayList<View>()
        var sound: View? = null
        if (itemCount >= 0) {
            for (index in 0..itemCount) {
                sound = getViewByPosition(index, R.id.play_sound)
                if (sound != null && sound is AppAudioPlayView) {
                    list.add(sound)
                }
            }
        }
        return list
    }

    /**
     * Appends parts in a fixed order: the HTML-parsed label (only when appTypeDtype is 17204),
     * then other plus a space in italic at 14, then the symbol in a phonetic font at 15. For other
     * "pl" and symbol "kæt", the italic span covers all 3 characters of "pl " and the phonetic
     * span covers all 3 of "kæt". An empty other or a blank symbol adds nothing.
     */
    private fun buildSymbolText(symbol: String, other: String?, appTitle: String?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        if (appTypeDtype == 17204) {
            ssb.append(WelderexAppStringApi.text2Html(appTitle))
        }

        other?.also {
            if (it.isNotEmpty()) {
                val ss = SpannableString("$it ").apply {
                    val typeface = FontLoader.getTypeface("font/italic.ttf")
                    setSpan(
                        CustomTypefaceSpan("symbol", typeface, 14f),
                        0,
                        it.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                ssb.append(ss)
            }
        }

        if (!symbol.isBlank()) {
            val ss = SpannableString(symbol).apply {
                val typeface = if (appTypeDtype == 17204) {
                    FontLoader.getTypeface("font/oxford_learnerdict.ttf")
                } else {
                    FontLoader.getTypeface("font/haidi_phonetic.ttf")
                }
                setSpan(
                    CustomTypefaceSpan("symbol", typeface, 15f),
                    0,
                    symbol.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            ssb.append(ss)
        }


        return ssb
    }

    override fun convert(holder: BaseViewHolder, item: DictWord.DictPronounce?) {
        if(showSymbol) {
            holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
        }

        holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound).visibility = View.VISIBLE
        // Symbols with lang "b" are used as given. Any other lang, null included, has its symbol
        // run through text2Html and turned into a plain string before the phonetic font is
        // applied.
        if (item?.lang == "b") {
            holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound)?.setColorFilter(ContextCompat.getColor(mContext, R.color.play_sound_blue))

            val sb = buildSymbolText(item?.symbol ?: "",
                item?.other,
                mContext.getString(R.string.english_symbol)
                    .run {
                        ContextCompat.getColor(mContext, R.color.play_sound_blue)
                        this
                    }
            )
            holder.setText(R.id.symbol, sb)
        } else {
            holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound)?.setColorFilter(ContextCompat.getColor(mContext, R.color.play_sound_red))

            val sb = buildSymbolText(WelderexAppStringApi.text2Html(item?.symbol).toString(),
                item?.other,
                mContext.getString(R.string.america_symbol)
                    .run {
                        ContextCompat.getColor(mContext, R.color.play_sound_red)
                        this
                    }
            )
            holder.setText(R.id.symbol, sb)
        }
        // Without an external listener, each row plays its own item. With one, the item goes into
        // the row's tag so the shared listener can tell rows apart.
        if (clickListener == null) {
            holder.itemView.setOnClickListener {
                playSoundNew(holder, item)
            }
        } else {
            holder.itemView.tag = item
            holder.itemView.setOnClickListener(clickListener)
        }
    }

    private fun playSoundNew(holder: BaseViewHolder, item: DictWord.DictPronounce?) {
        if (null == clickListener) {
            // mContext must be a BaseActivity or this cast throws. soundPath is passed as it
            // stands, and a null item passes null name and lang.
            viewModel.playSoundNew(mContext as BaseActivity, holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound), soundPath, item?.name, item?.lang, true)
        }
    }

}
