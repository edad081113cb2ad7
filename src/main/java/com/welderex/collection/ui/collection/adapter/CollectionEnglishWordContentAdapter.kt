/*
 * Binds a grouped RecyclerView list of saved English words: item type 0 rows are section headers,
 * and item type 1 rows show one word with its phonetic symbol, pronunciation chips, part of speech
 * and definition. For each word row, convert formats the word and picks the definition text by
 * displayMode. It then marks the row that matches selectedUwid and shows or hides the
 * pronunciation, definition and word views according to the IDs in enabledIds. Callers must set
 * enabledIds, curType, selectedUwid and totalCount before rows bind, because convert reads them on
 * every bind. Taps are handed to listener objects that receive the holder, the item and this
 * adapter.
 */
package com.welderex.collection.ui.collection.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AdapterClickListener
import welderex.hub.ClickActionListener3
import welderex.hub.ClickHandler2
import welderex.hub.DetailClickListener
import welderex.hub.IndexedClickListener
import welderex.hub.KeyboardResourceType
import welderex.hub.PronounceItemClickListener
import welderex.hub.CjkText
import welderex.hub.WordDefinitionHelper

class CollectionEnglishWordContentAdapter(val viewModel: CollectionViewModel, val gtype: String): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * IDs checked on every word-row bind: "10018" and "10021" control the pronunciation views,
     * "10019" the definition and "10020" the word itself. When this is null, convert skips the
     * whole visibility block.
     */
    @JvmField var enabledIds: Set<String>? = null
    /**
     * When this equals "10014" or "10015", header rows show the master or unmaster string resource
     * instead of the raw title.
     */
    var curType: String? = null
    /**
     * Written during binding by whichever row matches selectedUwid, so it holds the layout
     * position of the last such row bound.
     */
    var selectedPosition: Int? = null
    // 当前选中的单词与条目，刷新数据时清空
    var selectedWord: String? = null
    var selectedItem: MultiItemEntity? = null
    /**
     * Compared with each row's subData uwid; null or empty marks no row.
     */
    var selectedUwid: String? = null
    /**
     * Used as the right-hand number of the "position/total" counter on each word row.
     */
    var totalCount: Int? = null
    @JvmField var revealedPosition: Int? = null
    var headerCount: Int? = null
    var footerCount: Int? = null
    @JvmField var onWordSelected: ((String) -> Unit)? = null
    public var onItemAction: ((View, MultiItemEntity, Int, Int) -> Unit)? = null
    /**
     * The init block replaces this initializer with 0, so rows start in the mixed mode that joins
     * both definition texts.
     */
    private var displayMode: Int = 1

    /** 单词行“设置”图标的点击（ClickActionListener3 kind 3），同 onItemAction */
    val onSettingClick: ((View, MultiItemEntity, Int, Int) -> Unit)?
        get() = onItemAction

    /** 随 onSettingClick 传出的数据类型：当前释义显示模式 */
    val dataType: Int
        get() = displayMode

    /**
     * Each proxy is created once per adapter and backs one of the delegated font properties below.
     */
    private val symbolFontProxy = FontTypfaceProxy(KeyboardResourceType.SYMBOL)
    private val appFontProxy = FontTypfaceProxy(KeyboardResourceType.APP_COMMON)
    /**
     * A delegated property, so every read goes through the proxy's getValue.
     */
    private val symbolFont by symbolFontProxy
    private val wysFont by appFontProxy
    /**
     * Registers one layout per item type, 0 for headers and 1 for word rows; convert switches on
     * the same two numbers.
     */
    init {
        displayMode = 0
        addItemType(0, R.layout.collection_substance_item_lib_title)
        addItemType(1, R.layout.collection_substance_english_item_lib_content)
    }

    /**
     * Hiding the word uses INVISIBLE rather than GONE, so the word keeps its layout space while
     * the hide_word_tv image is shown.
     */
    fun setWordVisibility(holder: BaseViewHolder, isClick: Boolean) {
        if (isClick) {
            holder.getView<TextView>(R.id.word_tv).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.hide_word_tv).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.word_tv).visibility = View.INVISIBLE
            holder.getView<ImageView>(R.id.hide_word_tv).visibility = View.VISIBLE
        }
    }
    /**
     * 发音的显示状态
     */
    fun setPronounceVisibility(holder: BaseViewHolder, isClick: Boolean) {
        if (isClick) {
            holder.getView<RecyclerView>(R.id.word_pronounce_rv).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.hide_pos_hint).visibility = View.GONE
        } else {
            holder.getView<RecyclerView>(R.id.word_pronounce_rv).visibility = View.GONE
            holder.getView<TextView>(R.id.symbol).visibility = View.GONE
            holder.getView<TextView>(R.id.hide_pos_hint).visibility = View.VISIBLE
        }
        // This check runs after the show/hide branch, so an empty symbol view stays gone even when
        // pronunciations are enabled. It depends on bindPronounceList having set the symbol text
        // earlier in the bind.
        if (holder.getView<TextView>(R.id.symbol).text.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.symbol).visibility = View.GONE
        }

    }

    /**
     * 定义的显示状态
     */
    fun setDefineVisibility(holder: BaseViewHolder, isClick: Boolean, one: CollectionSubstanceSubitemOne<IInsideWord>?) {
        // Besides the views, the state is written to the item's isClick, so it is kept with the
        // data rather than with the recycled holder.
        if (isClick) {
            holder.getView<TextView>(R.id.word_define_tv).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.hide_define_hint).visibility = View.GONE
            one?.isClick = true
        } else {
            holder.getView<TextView>(R.id.word_define_tv).visibility = View.GONE
            holder.getView<TextView>(R.id.hide_define_hint).visibility = View.VISIBLE
            one?.isClick = false
        }
    }

    /**
     * Every view state is set again here, because holders are recycled between items.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            0 -> {
                val titleItem = item as CollectionSubstanceSubitemTitle<IInsideWord>
                // For these two curType values, a title of "1" shows the unmaster label and any
                // other title shows the master label.
                if (curType == "10014" || curType == "10015") {
                    if (titleItem.title == "1") {
                        helper.setText(R.id.head_title, mContext.getString(R.string.unmaster))
                    } else {
                        helper.setText(R.id.head_title, mContext.getString(R.string.master))
                    }
                } else {
                    helper.setText(R.id.head_title, titleItem.title)
                }
            }
            1 -> {
                val subItemOne = item as CollectionSubstanceSubitemOne<IInsideWord>
                // The frame is hidden first and shown only when subData exists, so a recycled
                // holder never shows an earlier word for an item without data.
                helper.getView<FrameLayout>(R.id.content_fl).visibility = View.GONE
                subItemOne.subData?.let {word ->
                    helper.getView<FrameLayout>(R.id.content_fl).visibility = View.VISIBLE
                    helper.setTypeface(R.id.word_define_tv, wysFont)
                    // A familiar value of 4 gets the remark colour; any other value gets the main
                    // font colour.
                    if (word.familiar == 4) {
                        helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.collection_remark_word))
                    } else {
                        helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                    }
                    WelderexLogApi.info(TAG, "uwid = ${word.insideData?.uwid}  word = ${word.insideData?.word}")
                    helper.setTypeface(R.id.word_tv, wysFont)

                    val wordStr = WelderexAppStringApi.text2Html(word.insideData?.word)
                    val wordView = helper.getView<TextView>(R.id.word_tv)

                    // A 13-character word gets a soft hyphen after characters 6 and 12, so the
                    // TextView may break it there. The index check stops a hyphen after the last
                    // character, so a 12-character word gets only one. Words of 6 characters or
                    // fewer are kept as they are.
                    val displayWord = if (wordStr.length > 6) {
                        buildString {
                            var count = 0
                            wordStr.forEachIndexed { index, char ->
                                append(char)
                                count++
                                if (count % 6 == 0 && index < wordStr.length - 1) {
                                    append('\u00AD')   // ★ 软连字符（可折行、不显示）
                                }
                            }
                        }
                    } else {
                        wordStr
                    }
                    wordView.text = displayWord

                    // This must run before the visibility block, because setPronounceVisibility
                    // reads the symbol text set here. Passing false lets the chip list be filtered
                    // by enabledIds.
                    bindPronounceList(helper, word, false)
                    val chNAndEngD = WordDefinitionHelper.getDefinition(word.insideData)
                    val chN = WordDefinitionHelper.getChineseMeaning(word.insideData)
                    val engD = chNAndEngD
                    // Mode 2 prefers the full definition and falls back to the Chinese meaning;
                    // mode 1 does the reverse. Mode 0 joins the non-empty values with a space, so
                    // "to move fast" and "跑" give "to move fast 跑". Any other mode gives null.
                    val meaning = when (displayMode) {
                        2 -> if (engD.isNullOrEmpty()) chN else engD     // 优先用 EN
                        1 -> if (chN.isNullOrEmpty()) chNAndEngD else chN   // 优先用 CH，没有再回退
                        0 -> listOf(engD, chN).filter { !it.isNullOrEmpty() }.joinToString(" ")          // MIX
                        else -> null
                    }

                    val word2Html = SpannableStringBuilder().append(WelderexAppStringApi.text2Html(CjkText.stripHtmlTags(meaning)))
                    // An empty result shows the none_of_def string in the hint colour. The other
                    // branch sets the main colour again, since the holder may last have shown an
                    // empty row.
                    if (word2Html.isNullOrEmpty()) {
                        helper.getView<TextView>(R.id.word_define_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_collection_hint))
                        helper.getView<TextView>(R.id.word_define_tv).text = mContext.getString(R.string.none_of_def)
                    } else {
                        helper.getView<TextView>(R.id.word_define_tv).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
                        helper.setText(R.id.word_define_tv, word2Html)
                    }
                    // 设置当前选中的条目
                    if (selectedUwid.isNullOrEmpty() || selectedUwid != subItemOne.subData?.uwid) {
                        helper.getView<ImageView>(R.id.label_iv).visibility = View.GONE
                    } else {
                        helper.getView<ImageView>(R.id.label_iv).visibility = View.VISIBLE
                        selectedPosition = helper.layoutPosition
                    }
                    // When gtype equals atypeId as a string, the part of speech is shown as it is
                    // in the symbol font. Otherwise it is wrapped in the symbol_def format string.
                    // A missing pos becomes "".
                    if (gtype == WelderexAppEnvApi.atypeId.toString()) {
                        helper.setTypeface(R.id.tv_collection_type, symbolFont)
                        helper.setText(R.id.tv_collection_type, WelderexAppStringApi.text2Html(subItemOne.subData?.insideData?.pos ?: ""))
                    } else {
                        helper.setText(R.id.tv_collection_type, WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol_def, subItemOne.subData?.insideData?.pos ?: "")))
                    }
                    // 是否显示发音，发音符号，定义
                    enabledIds?.let {
                        // With more than one pronunciation, either "10018" or "10021" shows the
                        // block. With one or none, the enabled ID must match the first entry's
                        // lang: "10018" with "b", or "10021" with "u". For example, a single "u"
                        // entry stays hidden when only "10018" is enabled.
                        if ((subItemOne.subData?.insideData?.pron?.size ?: 0) > 1) {
                            if (it.contains("10018") || it.contains("10021")) {
                                setPronounceVisibility(helper, true)
                            } else {
                                setPronounceVisibility(helper, false)
                            }
                        } else {
                            val pron = subItemOne.subData?.insideData?.pron?.firstOrNull()
                            if (it.contains("10018") && pron?.lang == "b") {
                                setPronounceVisibility(helper, true)
                            } else if (it.contains("10021") && pron?.lang == "u") {
                                setPronounceVisibility(helper, true)
                            } else {
                                setPronounceVisibility(helper, false)
                            }
                        }
                        if (it.contains("10019")) {
                            setDefineVisibility(helper, true, subItemOne)
                        } else {
                            setDefineVisibility(helper, false, subItemOne)
                        }
                        //单词
                        if (it.contains("10020")) {
                            setWordVisibility(helper, true)
                        } else {
                            setWordVisibility(helper, false)
                        }
                    }
                }

                // Set for every type 1 row, even when subData is null, from the item's own
                // position.
                helper.getView<TextView>(R.id.item_position).text = "${subItemOne.position}/${totalCount.toString()}"

                // New listener objects are attached on every bind, each given the current holder,
                // item and adapter.
                helper.itemView.setOnClickListener(
                    ClickHandler2(
                        helper,
                        subItemOne,
                        this,
                    )
                )

                val hidePosHint = helper.getView<TextView>(R.id.hide_pos_hint)    //点击方框，在词性位置显示的 ...
                val symbol = helper.getView<TextView>(R.id.symbol)
                val pronRv = helper.getView<RecyclerView>(R.id.word_pronounce_rv)
                val symbolFl = helper.getView<FrameLayout>(R.id.symbol_fl)
                symbolFl.setOnClickListener(
                    DetailClickListener(
                        hidePosHint,
                        this,
                        helper,
                        symbol,
                        pronRv,
                        subItemOne
                    )
                )
                helper.getView<ImageView>(R.id.word_setting)
                    .setOnClickListener(
                        ClickActionListener3(
                            3,
                            helper,
                            this,
                            subItemOne
                        )
                    )

                // 点击单词黑框
                (helper.getView<ImageView>(R.id.hide_word_tv)).setOnClickListener(IndexedClickListener(2, this, helper))

                // 点击单词
                val wordTv = helper.getView<TextView>(R.id.word_tv)
                wordTv.setOnClickListener(
                    AdapterClickListener(
                        helper,
                        subItemOne,
                        this
                    )
                )
            }
        }
    }

    /**
     * Fills the symbol text and attaches a fresh CollectionPronounceAdapter to the row's chip list
     * on each bind; the only call in this adapter passes enableAll as false.
     */
    private fun bindPronounceList(
        helper: BaseViewHolder,
        word: FavoriteWord<IInsideWord>,
        enableAll: Boolean = false,
    ) {
        // 显示 symbol
        if (!word.insideData?.symbol.isNullOrEmpty()) {
            helper.setTypeface(R.id.symbol, wysFont)
            helper.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.symbol).text = WelderexAppStringApi.text2Html(word.insideData?.symbol)
        } else {
            helper.getView<TextView>(R.id.symbol).text = ""
            helper.getView<TextView>(R.id.symbol).visibility = View.GONE
        }
        val pronRv = helper.getView<RecyclerView>(R.id.word_pronounce_rv)
        val adapter = CollectionPronounceAdapter(viewModel)
        pronRv.adapter = adapter

        val layoutManager = ChipsLayoutManager.m(mContext).apply {
            b(1)
            c()
        }.a()
        layoutManager.g = false
        helper.getView<RecyclerView>(R.id.word_pronounce_rv).layoutManager = layoutManager
        // When pron is null, the new adapter is left without data. With more than one entry and
        // enableAll false, at most two chips appear, in a fixed order: the first "b" entry if
        // "10018" is enabled, then the first "u" entry if "10021" is. If neither ID is enabled, or
        // enabledIds is null, the list is empty. A single entry, or enableAll, binds the whole
        // list.
        word.insideData?.pron?.let { bindData ->
            if (bindData.size > 1 && !enableAll) {
                val pronList = ArrayList<IInsideWord.DictPronounce>()
                if (enabledIds?.contains("10018") == true) {
                    val usPron = bindData.firstOrNull { it.lang == "b" }
                    usPron?.let {
                        pronList.add(it)
                    }
                }
                if (enabledIds?.contains("10021") == true) {
                    val ukPron = bindData.firstOrNull { it.lang == "u" }
                    ukPron?.let {
                        pronList.add(it)
                    }
                }
                adapter.setNewData(pronList)
            } else {
                adapter.setNewData(bindData)
            }
        }
        adapter.onItemClickListener = PronounceItemClickListener()
    }
}
