/*
 * Binds a list with two row types: type 0 shows a section title, and type 1 shows a saved word's
 * text, pinyin, definition, extra character details and a sound button. Row state is kept in the
 * adapter rather than in the views. selectedPosition marks the one highlighted row, and
 * hiddenWordItems records which items have their word masked. Every convert call re-applies both,
 * so a recycled view never shows a stale state. Row clicks change the selection and rebind
 * everything, the settings icon and word frame toggle masking, and the sound view hands the word's
 * uwid to BaseViewModel.playSoundNew.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi.Companion.text2Html
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteSentenceItem
import welderex.hub.FontManager

/**
 * The constructor is protected, so instances come from a subclass or from inside this class, and
 * the base adapter starts with null as its data list.
 */
class CollectionWordContentAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    var pendingPosition: Int? = null

    /**
     * Layout position of the highlighted row; while it is null no row's position equals it, so no
     * row is selected.
     */
    var selectedPosition: Int? = null

    /**
     * Lookups use FavoriteSentenceItem's equals and hashCode, and an item stays masked across
     * rebinds until the word frame is tapped.
     */
    private val hiddenWordItems = HashSet<FavoriteSentenceItem>()

    /**
     * Hiding uses INVISIBLE rather than GONE, so word_tv keeps its space in the layout while the
     * hide_word_tv image shows in its place.
     */
    fun setWordVisible(holder:BaseViewHolder,isVisible:Boolean) {

        if (isVisible) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.word_tv).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.GONE
        }
        else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.word_tv).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.VISIBLE
        }

    }

    /**
     * Only view types 0 and 1 are handled; a row of any other type is left as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                // The cast throws ClassCastException if a type 0 entry is not an
                // ExpandableTitleItem.
                val temp = item as ExpandableTitleItem
                helper.setText(R.id.head_title, temp.titleT)
            }
            1 -> {
                val temp = item as FavoriteSentenceItem
                // Without a word the content frame is hidden, but the position label, visibility
                // and click handlers below are still set up.
                if (null != temp.word) {
                    helper.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.VISIBLE

                    val word = temp.word!!
                    // The second familiar switch further down overrides this one and also covers 3
                    // and 4. For any other value, such as 5, no colour is set and a recycled view
                    // keeps its previous colour.
                    when (word.familiar) {
                        0, 1 -> {
                            helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                        }
                        2 -> {
                            helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.theme_color))
                        }
                    }

                    // Typefaces are applied on every bind because a recycled holder may come from
                    // any earlier row.
                    helper.setTypeface(R.id.word_tv,FontManager.instance.loadTypeface("font/song.ttf"))

                    helper.setTypeface(R.id.word_pinyin_tv,FontManager.instance.loadTypeface("font/hei.ttf"))
                    helper.setTypeface(R.id.word_define_tv,FontManager.instance.loadTypeface("font/hei.ttf"))

                    when (word.familiar) {
                        0,1 -> {
                            helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                        }
                        2,3,4 -> {
                            helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.theme_color))
                        }
                    }

                    WelderexLogApi.info(TAG,"uwid = ${word.insideData?.uwid}  word = ${word.insideData?.word}")
                    helper.itemView.findViewById<AppCompatTextView>(R.id.word_tv).text = text2Html(word.insideData?.word)
                    helper.itemView.findViewById<AppCompatTextView>(R.id.word_pinyin_tv).text = word.insideData?.info?.pinyin

                    helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).text = text2Html(word.insideData?.def)
                    helper.itemView.findViewById<AppCompatTextView>(R.id.fanti_tv).text = text2Html(word.insideData?.info?.fanyi)

                    // The sound view is shown only when pron is non-empty, although the click
                    // handler plays by uwid.
                    if (word.insideData?.pron.isNullOrEmpty()) {
                        helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_iv).visibility = View.GONE
                    }
                    else {
                        helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_iv).visibility = View.VISIBLE
                    }

                    helper.setTypeface(R.id.ziji,FontManager.instance.loadTypeface("font/hei.ttf"))

                    // The detail line is hidden only when all four fields are null or empty.
                    if (word.insideData?.info?.ziji.isNullOrEmpty()
                            && word.insideData?.info?.bushou.isNullOrEmpty()
                            && word.insideData?.info?.bihua.isNullOrEmpty()
                            && word.insideData?.info?.jiegou.isNullOrEmpty()
                    ) {
                        helper.itemView.findViewById<TextView>(R.id.ziji).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.ziji).visibility = View.VISIBLE
                        // Each non-empty field adds its formatted string plus a space, in order.
                        // With only bushou and bihua set, data is the formatted bushou, a space,
                        // the formatted bihua and a space.
                        var data = ""
                        if (!word.insideData?.info?.ziji.isNullOrEmpty()) {
                            data += text2Html(String.format(mContext.getString(R.string.ziji),word.insideData?.info?.ziji) +" ")
                        }
                        if (!word.insideData?.info?.bushou.isNullOrEmpty()) {
                            data += text2Html(String.format(mContext.getString(R.string.bushou),word.insideData?.info?.bushou) + " ")
                        }
                        if (!word.insideData?.info?.bihua.isNullOrEmpty()) {
                            data += text2Html(String.format(mContext.getString(R.string.bihua),word.insideData?.info?.bihua) + " ")
                        }
                        if (!word.insideData?.info?.jiegou.isNullOrEmpty()) {
                            data += text2Html(String.format(mContext.getString(R.string.jiegou),word.insideData?.info?.jiegou) + " ")
                        }
                        helper.itemView.findViewById<TextView>(R.id.ziji).text = data
                    }

                    // The label image is hidden for every word row.
                    helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                } else {
                    helper.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.GONE
                }

                // Shows this item's position over the count of FavoriteSentenceItem entries, so
                // title rows are not counted. Position 3 among 12 such items reads "3/12". The
                // count is recomputed on each bind.
                helper.itemView.findViewById<TextView>(R.id.item_position).text = "${temp.position}/${data.count { it is FavoriteSentenceItem }}"

                setWordVisible(helper, !hiddenWordItems.contains(temp))

                //选择不同的— 状态，设置视图UI
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                // The position is read when the click happens, and a full rebind is needed so the
                // previously selected row loses its highlight.
                helper.itemView.setOnClickListener {
                    selectedPosition = helper.layoutPosition
                    notifyDataSetChanged()
                }

                helper.itemView.findViewById<ImageView>(R.id.word_setting).setOnClickListener {
                    // Hidden or shown state is recorded per item in the adapter and applied on
                    // every binding through setWordVisible.
                    hiddenWordItems.add(temp)
                    // Updates this holder at once, without waiting for a rebind.
                    setWordVisible(helper,false)
                }

                helper.itemView.findViewById<FrameLayout>(R.id.word_fl).setOnClickListener {
                    // Removing an item that is not in the set does nothing, so repeated taps are
                    // harmless.
                    hiddenWordItems.remove(temp)
                    setWordVisible(helper,true)
                }

                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_iv).setOnClickListener {
                    playWordSound(this@CollectionWordContentAdapter, temp, helper)
                }
            }
        }
    }

    /**
     * 播放单词发音
     */
    private fun playWordSound(adapter: CollectionWordContentAdapter, temp: FavoriteSentenceItem, helper: BaseViewHolder) {
        // activity is null when the adapter's context is not a BaseActivity.
        val activity: BaseActivity? = adapter.mContext as? BaseActivity
        val wood = temp.word
        // wood?.uwid is null when the item has no word.
        BaseViewModel.playSoundNew(activity, helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound_iv), wood?.uwid)
    }


}
