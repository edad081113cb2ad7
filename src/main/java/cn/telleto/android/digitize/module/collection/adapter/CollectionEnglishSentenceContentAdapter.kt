/*
 * Binds a collection list in which view type 0 rows show a section title and view type 1 rows show
 * one favorited entry with its type label, position, parent word, pronunciation buttons,
 * definition and sentence. convert dispatches on the row's view type. For content rows it calls
 * updatePhonemicVisibility, bindDefinition and bindSentence, and each of these shows or hides its
 * part according to whether displaySettings contains that part's code. The host sets
 * displaySettings, totalCount and selectedUwid before rows are bound, and while binding, the
 * selected row writes its layout position back into selectedPosition. Taps go to
 * wordClickListener, to the settings and sentence listener objects, and to viewModel.playSoundNew
 * for audio.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.AppResourceHub
import welderex.hub.getInstance
import welderex.hub.CollectionSentenceClickListener
import welderex.hub.CollectionSentenceSettingListener
import cn.telleto.android.digitize.module.base.BaseViewModel as CollectionViewModel3
import welderex.hub.DictFontLoader
import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteItem

/**
 * Registers the two view types on construction and reads the shared display state from its mutable
 * fields on every bind, so a changed field only affects rows bound after the change.
 */
@Suppress("NAME_SHADOWING")
class CollectionEnglishSentenceContentAdapter(val viewModel: CollectionViewModel3) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(
            0,
            R.layout.collection_substance_item_title
        )
        addItemType(
            1,
            R.layout.collection_sentence_english_item_level_content
        )
    }

    /**
     * Codes that switch row parts on: 10018 for the phonemic row, 10019 for the definition and
     * 10020 for the sentence. When this is null, convert skips all three bind helpers and the
     * views keep whatever visibility they already had.
     */
    var displaySettings: Set<Int>? = null// 改变设置条件
    /**
     * Used as the denominator of each row's position label; if it is left null, the label reads,
     * for example, "3/null".
     */
    var totalCount: Int? = null
    /**
     * Written by convert, not by the host: it holds the layout position of the last bound row
     * whose uwid matches selectedUwid, and it is not cleared when no row matches.
     */
    var selectedPosition: Int? = null
    var position: Int? = null
    /**
     * A row whose sentence uwid equals this value gets the selection mark; a null or empty value
     * marks no row.
     */
    var selectedUwid: String? = null
    /**
     * Called with the row's word on a whole-row tap; the word can be null when the favorite has no
     * nested sentence.
     */
    var wordClickListener: ((DictWord?) -> Unit)? = null
    var childClickListener: ((view: View, entity: MultiItemEntity, position: Int, cMode: Int) -> Unit)? =
        null
    // 默认释义类型
    val wordDefType: Int = run {
        AppResourceHub.getInstance()
        Gson()
        // The block's result is always 1; the two calls before it are evaluated and their results
        // are discarded.
        1
    }

    //外释是否显示
    fun bindDefinition(
        helper: BaseViewHolder,
        isShowPromptBubbleView: Boolean,
        word: DictWord?
    ) {
        //更改字体
        helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).typeface =
            DictFontLoader.getInstance().loadTypeface("font/charter_regular.otf")
        // Passes the entry, wordDefType and 15 to getWordDef; a null or empty result keeps the
        // definition view hidden in both branches below.
        val mDef = viewModel.getWordDef(word, wordDefType, 15)
        helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility =
            if (mDef.isNullOrEmpty()) GONE else VISIBLE
        helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).text = mDef
        // When on, the definition shows only if mDef has text. When off, the hint view takes the
        // definition's place.
        if (isShowPromptBubbleView) {
            helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility =
                if (mDef.isNullOrEmpty()) GONE else VISIBLE
            helper.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility = GONE
        } else {
            helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_define_tv).visibility = GONE
            helper.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility =
                VISIBLE
        }
    }

    //音标是否显示
    fun updatePhonemicVisibility(
        helper: BaseViewHolder,
        isShowPromptBubbleView: Boolean, word: DictWord?
    ) {
        val pron = word?.pron
        // With no pronunciations, or with a null word, the whole phonemic row is hidden whatever
        // the setting.
        if (pron.isNullOrEmpty()) {
            helper.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = GONE
        } else if (isShowPromptBubbleView) {
            helper.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = VISIBLE
            // Exactly two entries show both buttons without looking at their lang values.
            // Otherwise each entry is applied in order, so the last "b" or "u" decides. For
            // example, [b, u, b] has size 3, the loop ends on "b", and only
            // play_english_phonemic_iv is shown. Entries with any other lang change neither
            // button.
            if (pron.size == 2) {
                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_english_phonemic_iv).visibility =
                    VISIBLE
                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv).visibility =
                    VISIBLE
            } else {
                for (phonemic in pron) {
                    when (phonemic.lang) {
                        "b" -> {
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_english_phonemic_iv).visibility =
                                VISIBLE
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv).visibility =
                                GONE
                        }

                        "u" -> {
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_english_phonemic_iv).visibility =
                                GONE
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv).visibility =
                                VISIBLE
                        }
                    }
                }
            }
        } else {
            helper.itemView.findViewById<LinearLayout>(R.id.phonemic_ll).visibility = GONE
        }
    }

    //例句是否显示
    fun bindSentence(
        helper: BaseViewHolder,
        isShowPromptBubbleView: Boolean, word: DictWord?
    ) {
        //更改字体
        helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).typeface =
            DictFontLoader.getInstance().loadTypeface("font/charter_regular.otf")
        // The text is set whatever the setting; only the visibility below depends on it.
        helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).text =
            WelderexAppStringApi.text2Html(word?.word)
        // When off, the sentence is replaced by the hide_sentence_tv image, whose click convert
        // hands to CollectionSentenceClickListener.
        if (isShowPromptBubbleView) {
            helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).visibility = VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = GONE
        } else {
            helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).visibility = GONE
            helper.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = VISIBLE
        }
    }

    /**
     * View type 0 binds an ExpandableTitleItem and type 1 a FavoriteItem, matching the
     * layouts registered in init. An item of another class throws ClassCastException at the cast.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val titleItem = item as ExpandableTitleItem
                helper.setText(R.id.head_title, titleItem.titleT)
            }

            1 -> {
                val levelContent = item as FavoriteItem
                // The entry shown is the sentence nested inside the favorite. A null anywhere on
                // that chain leaves word null, which hides the type label and the parent word and
                // is passed on as null to the helpers.
                val word = levelContent.sentence?.sentence
                // Only the six listed type strings get a label; any other value, including null,
                // hides the label view.
                when (word?.type) {
                    "sentence" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.title_sentence)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    "lexunit" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.title_lexunit)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    "lexunitspoken" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.lexunitspoken)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    "derivative" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.title_derivative)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    "phrase" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.phrase)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    "idiom" -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text =
                            mContext.getString(R.string.idiom)
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                            View.VISIBLE
                    }

                    else -> helper.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility =
                        View.GONE

                }

                // Example: position 3 with totalCount 20 shows "3/20".
                helper.itemView.findViewById<TextView>(R.id.item_position).text =
                    "${levelContent.position}/$totalCount"
                if (word?.parentWord.isNullOrEmpty()) {
                    helper.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = GONE
                } else {
                    helper.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tv_parent_word).text =
                        WelderexAppStringApi.text2Html(word?.parentWord)
                }
                // Each code check passes either true or false, so every bind resets all three
                // parts whenever displaySettings is set.
                displaySettings?.let {
                    // 音标
                    if (it.contains(10018)) {
                        updatePhonemicVisibility(helper, true, word)
                    } else {
                        updatePhonemicVisibility(helper, false, word)
                    }
                    //外释
                    if (it.contains(10019)) {
                        bindDefinition(helper, true, word)
                    } else {
                        bindDefinition(helper, false, word)
                    }
                    //例句 或 短句
                    if (it.contains(10020)) {
                        bindSentence(helper, true, word)
                    } else {
                        bindSentence(helper, false, word)
                    }
                }

                //选中效果显示
                if (levelContent.sentence!!.let {
                        (!selectedUwid.isNullOrEmpty() && selectedUwid == it.uwid)
                    }) {
                    // This branch needs a non-empty selectedUwid equal to this sentence's uwid.
                    // The !! in the condition throws NullPointerException for a favorite with no
                    // sentence, even when selectedUwid is empty.
                    helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = VISIBLE
                    selectedPosition = helper.layoutPosition
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = GONE
                }

                // Listeners are set again on every bind, so a recycled view calls back with the
                // word of the item it currently shows.
                helper.itemView.setOnClickListener {
                    wordClickListener?.invoke(word)
                }
                //设置相关点击事件
                helper.itemView.findViewById<ImageView>(R.id.sentence_setting)
                    .setOnClickListener(
                        CollectionSentenceSettingListener(
                            this,
                            helper,
                            levelContent
                        )
                    )

                //发音点击事件
                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_english_phonemic_iv)
                    .setOnClickListener {
                        // Plays the last entry with lang "b"; if there is none, name and lang are
                        // passed as null. The cast of mContext to BaseActivity throws
                        // ClassCastException if the context is of another type.
                        val phonemic = word?.pron?.lastOrNull {
                            it.lang == "b"
                        }
                        viewModel.playSoundNew(
                            mContext as BaseActivity,
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_english_phonemic_iv),
                            word?.uwid,
                            phonemic?.name,
                            phonemic?.lang,
                            true
                        )
                    }
                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv)
                    .setOnClickListener {
                        // Works like the handler above, but matches lang "u" and animates the
                        // other button.
                        val phonemic = word?.pron?.lastOrNull {
                            it.lang == "u"
                        }
                        viewModel.playSoundNew(
                            mContext as BaseActivity,
                            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv),
                            word?.uwid,
                            phonemic?.name,
                            phonemic?.lang,
                            true
                        )
                    }

                //展开或隐藏例句

                helper.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).setOnClickListener(
                    CollectionSentenceClickListener(
                        this,
                        word,
                        helper
                    )
                )

            }
        }
    }

    companion object {
        /** 播放美式发音（取最后一个 lang 为 "u" 的音标） */
        @JvmStatic
        fun playAmericanSound(adapter: CollectionEnglishSentenceContentAdapter, word: DictWord?, holder: BaseViewHolder) {
            // Unlike the inline click handler, this uses a nullable cast and returns without
            // playing when the holder's context is not a BaseActivity. The button view is looked
            // up in the given holder, and the last "u" entry is played, with null name and lang
            // when there is none.
            val activity = holder.itemView.context as? BaseActivity ?: return
            val phonemic = word?.pron?.lastOrNull { it.lang == "u" }
            adapter.viewModel.playSoundNew(
                activity,
                holder.itemView.findViewById<AppAudioPlayView>(R.id.play_america_phonemic_iv),
                word?.uwid,
                phonemic?.name,
                phonemic?.lang,
                true
            )
        }
    }
}
