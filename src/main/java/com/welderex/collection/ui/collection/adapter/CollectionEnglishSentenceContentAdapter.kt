/*
 * Shows a grouped list of favorited English entries using two row kinds: group headers (type 0)
 * and entry rows (type 1). For an entry row, convert fills in a type label, a
 * "position/totalCount" counter, the parent word, the phonetic symbol and a nested pronunciation
 * list. It then passes displayModes to the three helper methods, each of which swaps a section
 * with its hidden-hint view. The public fields groupType, totalCount, displayModes, viewMode and
 * selectedUwid are read at bind time, so a change to them shows only on rows bound afterwards.
 * Clicks go to listener objects that are given this adapter and the holder, and
 * onSettingClickListener and parentItem expose onItemActionListener and viewMode to them.
 */
package com.welderex.collection.ui.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.ui.collection.ui.CollectionReviewContentsActivity
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ExpandSentenceClickListener
import welderex.hub.HideSentenceClickListener
import welderex.hub.ItemClickListener
import welderex.hub.KeyboardResourceType
import welderex.hub.SentenceSettingClickListener

/**
 * 英文收藏类型，分组内容展示的adapter
 */
class CollectionEnglishSentenceContentAdapter(private val viewModel: CollectionViewModel) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * convert binds only these two view types, so every MultiItemEntity added to this adapter must
     * report item type 0 or 1.
     */
    init {
        // 0 为分组标题，1 为内容
        addItemType(0, R.layout.collection_substance_item_lib_title)
        addItemType(1, R.layout.collection_sentence_english_item_level_lib_content)
    }

    /**
     * This is the right-hand number of each row's counter; if it is left null, the template prints
     * "null", e.g. "3/null".
     */
    var totalCount: Int? = null
    /**
     * convert writes this when a bound row's uwid equals selectedUwid, storing that row's layout
     * position.
     */
    @JvmField var highlightedPosition: Int? = null

    // 高亮条目，与 highlightedPosition 一同重置
    var highlightedItem: MultiItemEntity? = null
    
    // 展示模式的集合
    var displayModes: Set<String>? = null

    /**
     * Passed to buildSpannableText when a definition is built, and returned to click listeners
     * through parentItem.
     */
    var viewMode: Int = 1
    var level: Int? = null
    @JvmField var expandedPosition: Int? = null

    /**
     * 当前选中的 uwid
     */
    var selectedUwid: String? = null

    // 分组类型
    var groupType: String? = null

    private val fontProxy = FontTypfaceProxy(KeyboardResourceType.APP_COMMON)

    /**
     * A delegated property, so each read goes through fontProxy's getValue; convert applies it
     * only to the symbol text.
     */
    private val wysFont by fontProxy

    /**
     * onSettingClickListener returns this same function, so assigning here sets both.
     */
    var onItemActionListener: ((View, MultiItemEntity, Int, Int) -> Any)? = null

    /** 句子行“设置”图标的点击（SentenceSettingClickListener），同 onItemActionListener */
    val onSettingClickListener: ((View, MultiItemEntity, Int, Int) -> Any)?
        get() = onItemActionListener

    /** 随设置点击传出的第三个参数：当前显示模式 */
    val parentItem: Int
        get() = viewMode

    @JvmField var onWordSelectedListener: ((IInsideWord) -> Unit)? = null

    /**
     * 更新发音相关视图的显示状态
     */
    fun updatePronounceVisibility(holder: BaseViewHolder, isVisible: Boolean) {
        // The pronunciation list and the symbol are shown or hidden together, and hide_pos_hint
        // always takes the opposite state as their placeholder.
        if (isVisible) {
            holder.getView<RecyclerView>(R.id.word_pronounce_rv).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.hide_pos_hint).visibility = View.GONE
        } else {
            holder.getView<RecyclerView>(R.id.word_pronounce_rv).visibility = View.GONE
            holder.getView<TextView>(R.id.symbol).visibility = View.GONE
            holder.getView<TextView>(R.id.hide_pos_hint).visibility = View.VISIBLE
        }

        // 如果音标内容为空，则隐藏symbol
        if (holder.getView<TextView>(R.id.symbol).text.isNullOrEmpty()) {
            // This runs after the branch, so an empty symbol stays GONE even when isVisible is
            // true; an entry with pronunciations but no symbol shows only the list.
            holder.getView<TextView>(R.id.symbol).visibility = View.GONE
        }
    }

    /**
     * 更新释义文本的显示状态
     */
    fun bindDefineText(holder: BaseViewHolder, itemData: FavoriteSentence<IInsideWord>?, isVisible: Boolean) {
        // The definition comes from buildSpannableText using the adapter's viewModel and viewMode,
        // with 15 passed as its last argument; the edit adapter passes 14 instead.
        val sentenceDefineTv = holder.itemView.findViewById<TextView>(R.id.sentence_define_tv)
        sentenceDefineTv.typeface = FontTypfaceProxy.appTypeface
        
        // 设置释义内容
        val insideWord = itemData?.sentence as IInsideWord?
        val desc = CollectionViewModel.buildSpannableText(viewModel, insideWord, viewMode, 15)
        sentenceDefineTv.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        sentenceDefineTv.text = desc

        // 控制可见性
        if (isVisible) {
            // When sections are shown, an empty definition stays GONE and its hint is also GONE,
            // so the row shows neither.
            sentenceDefineTv.visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility = View.GONE
        } else {
            // When hidden, the hint appears whether or not the definition text is empty.
            sentenceDefineTv.visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.hide_sentence_define_hint).visibility = View.VISIBLE
        }

    }

    /**
     * 更新句子文本的显示状态
     */
    fun bindSentenceText(holder: BaseViewHolder, itemData: FavoriteSentence<IInsideWord>?, isVisible: Boolean) {
        val sentenceTv = holder.itemView.findViewById<TextView>(R.id.sentence_tv)
        // A familiar value of 4 gets the remark colour; every other value, including a null
        // itemData, gets the main font colour, and both branches set a colour because holders are
        // reused.
        if (itemData?.familiar == 4) {
            holder.setTextColor(R.id.sentence_tv, ContextCompat.getColor(mContext, R.color.collection_remark_word))
        } else {
            holder.setTextColor(R.id.sentence_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
        }

        sentenceTv.typeface = FontTypfaceProxy.appTypeface
        // The word text is parsed as HTML markup and set even while the sentence view is hidden,
        // so toggling it back needs no rebind.
        sentenceTv.text = WelderexAppStringApi.text2Html(((itemData?.sentence) as IInsideWord?)?.word)

        // The sentence text and the hide_sentence_tv image are always in opposite states, so one
        // of them is visible.
        if (isVisible) {
            sentenceTv.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = View.GONE
        } else {
            sentenceTv.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).visibility = View.VISIBLE
        }
    }

    /**
     * The casts below check only the class, with generics erased; an entity whose item type does
     * not match its class throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                item as CollectionSubstanceSubitemTitle<IInsideWord>
                
                // 处理掌握状态分组的标题显示
                if (groupType == "10014" || 
                    groupType == "10015") {
                    
                    // Only for the two group codes checked above: a title of exactly "1" shows the
                    // unmaster string, and any other title shows master.
                    val titleText = if (item.title == "1") {
                        mContext.getString(R.string.unmaster)
                    } else {
                        mContext.getString(R.string.master)
                    }
                    holder.setText(R.id.head_title, titleText)
                } else {
                    // 其他类型的分组，直接显示原始标题
                    holder.setText(R.id.head_title, item.title)
                }
            }
            1 -> {
                item as CollectionSubstanceSubitemOne<IInsideWord>
                val itemData = item.sentenceData
                val sentenceTypeTv = holder.itemView.findViewById<TextView>(R.id.tv_parent_word)
                // Each of the five known type strings sets its own label; an unknown or null type
                // hides the label, so a recycled row does not keep an old one.
                when (((itemData?.sentence) as IInsideWord?)?.type) {
                    "derivative" -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text = mContext.getString(R.string.title_derivative)
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
                    }
                    "phrase" -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text = mContext.getString(R.string.phrase)
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
                    }
                    "lexunit" -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text = mContext.getString(R.string.title_lexunit)
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
                    }
                    "lexunitspoken" -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text = mContext.getString(R.string.lexunitspoken)
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
                    }
                    "sentence" -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).text = mContext.getString(R.string.title_sentence)
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.VISIBLE
                    }
                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_collection_other_type).visibility = View.GONE
                    }
                }
                
                // For example, position 3 with totalCount 20 shows "3/20".
                holder.itemView.findViewById<TextView>(R.id.item_position).text = "${item.position}/${totalCount}"

                // A null or empty parentWord hides the whole parent row; otherwise the text is
                // parsed as HTML and gets the app typeface.
                if (((itemData?.sentence) as IInsideWord?)?.parentWord.isNullOrEmpty()) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_parent_word).visibility = View.VISIBLE
                    sentenceTypeTv.text = WelderexAppStringApi.text2Html(((itemData?.sentence) as IInsideWord?)?.parentWord)
                    sentenceTypeTv.typeface = FontTypfaceProxy.appTypeface
                }

                WelderexLogApi.debug(BaseQuickAdapter.TAG, "[sentence] index=${holder.bindingAdapterPosition} uwid=${itemData?.uwid}  word=${((itemData?.sentence) as IInsideWord?)?.word} parentWord=${((itemData?.sentence) as IInsideWord?)?.parentWord} parentUwid=${((itemData?.sentence) as IInsideWord?)?.parentUwid}")

                // The symbol and the pronunciation list are bound only when itemData exists.
                if (itemData != null) {
                    // 设置音标
                    if (((itemData.sentence) as IInsideWord?)?.symbol.isNullOrEmpty()) {
                        // Clearing the text here means the empty-text check in
                        // updatePronounceVisibility keeps the symbol hidden later in this bind.
                        holder.getView<TextView>(R.id.symbol).text = ""
                        holder.getView<TextView>(R.id.symbol).visibility = View.GONE
                    } else {
                        holder.setTypeface(R.id.symbol, wysFont)
                        holder.getView<TextView>(R.id.symbol).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.symbol).text = WelderexAppStringApi.text2Html(((itemData.sentence) as IInsideWord?)?.symbol)
                    }

                    //生词 音标 语音相关
                    val adapter = CollectionPronounceAdapter(viewModel)
                    // A fresh CollectionPronounceAdapter is created on every bind and set on this
                    // row's nested list.
                    holder.getView<RecyclerView>(R.id.word_pronounce_rv).adapter = adapter
                    //流式布局
                    val layoutManager = ChipsLayoutManager.m(mContext).apply {
                        this.b(1)
                        this.c()
                    }.a()
                    layoutManager.g = false
                    holder.getView<RecyclerView>(R.id.word_pronounce_rv).layoutManager = layoutManager

                    // With two pronunciations, showSymbol becomes true; with one, or with a null
                    // pron list (counted as 0), it stays false.
                    val speakCount: Int = ((itemData.sentence) as IInsideWord?)?.pron?.size ?: 0
                    adapter.showSymbol = speakCount > 1
                    adapter.notifyDataSetChanged()
                    ((itemData.sentence) as IInsideWord?)?.pron?.let { adapter.setNewData(it) }
                    // Row clicks are played by PronounceClickHandler set in convert, so this listener does nothing.
                    adapter.setOnItemClickListener(
                            BaseQuickAdapter.OnItemClickListener { _, _, _ -> }
                    )
                }

                // 根据展示模式设置初始状态
                displayModes?.let { modes ->
                    // 检查是否显示发音区域
                    if (modes.contains("10018")) {
                        // Reached only when displayModes is non-null; if it is null, none of the
                        // three helpers run and the sections keep the state set above.
                        updatePronounceVisibility(holder, true)
                    } else {
                        updatePronounceVisibility(holder, false)
                    }
                    
                    // 检查是否显示释义
                    if (modes.contains("10019")) {
                        // The definition is rebuilt on every bind even when hidden, so its text is
                        // ready when it is shown.
                        bindDefineText(holder, itemData, true)
                    } else {
                        bindDefineText(holder, itemData, false)
                    }
                    
                    // 检查是否显示例句
                    if (modes.contains("10020")) {
                        // Mode "10020" controls the sentence text, and bindSentenceText also sets
                        // its colour.
                        bindSentenceText(holder, itemData, true)
                    } else {
                        bindSentenceText(holder, itemData, false)
                    }
                }

                // 基于 selectedUwid 决定是否显示选中标签
                item.sentenceData?.let {
                    // A null or empty selectedUwid never matches, so no label shows; on a match
                    // the label appears and this row's position is stored.
                    if (!selectedUwid.isNullOrEmpty() && selectedUwid == it.uwid) {
                        holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.VISIBLE
                        highlightedPosition = holder.layoutPosition
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                    }
                }

                // The row click handler gets the holder, this adapter, the entry data and 0, and
                // is replaced on every bind.
                holder.itemView.setOnClickListener(
                        ItemClickListener(
                                holder,
                                this,
                                itemData,
                                0)
                )

                // 设置item中设置按钮的点击事件
                val sentenceSettingButton = holder.itemView.findViewById<ImageView>(R.id.sentence_setting)

                // mContext is the adapter's context; inside CollectionReviewContentsActivity the
                // settings icon is hidden but still gets its listener below.
                if (mContext is CollectionReviewContentsActivity) {
                    sentenceSettingButton.visibility = View.GONE
                }

                // The listener gets this adapter, from which it can read onSettingClickListener
                // and parentItem, along with the button, the item and the holder.
                sentenceSettingButton.setOnClickListener(SentenceSettingClickListener(
                        this,
                        sentenceSettingButton,
                        item,
                        holder
                ))


                // The hide-sentence image gets a listener with the holder, this adapter and the
                // entry data.
                holder.itemView.findViewById<ImageView>(R.id.hide_sentence_tv).setOnClickListener(
                        HideSentenceClickListener(holder, this, itemData)
                )

                val hideSymbolPosHint = holder.getView<TextView>(R.id.hide_pos_hint)
                val symbolRecyclerView = holder.getView<RecyclerView>(R.id.word_pronounce_rv)

                // This listener gets the same hint and pronunciation list that
                // updatePronounceVisibility toggles, along with this adapter and the holder.
                holder.getView<FrameLayout>(R.id.symbol_fl).setOnClickListener(
                        ExpandSentenceClickListener(hideSymbolPosHint, this, symbolRecyclerView, holder)
                )
            }
        }

    }


}
