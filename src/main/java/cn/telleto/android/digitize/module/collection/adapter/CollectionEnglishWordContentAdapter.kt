/*
 * Binds a two-type list of collected English words. Type 0 rows are group headers. Type 1 rows
 * show one word with its spelling, phonetic symbol, a nested pronunciation list, a definition and
 * its part of speech. The list page sets its state through the public alias properties, and
 * convert reads those fields on every bind, so changes only appear after rows are rebound. When
 * selectedIds is set, convert drives the three update*Visibility helpers, which the click
 * listeners can also reach through this adapter and the row's holder. The definition mode is
 * copied from a preference once, when the adapter is built.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ClickActionListener
import cn.telleto.android.digitize.module.base.BaseViewModel as CollectionViewModel3
import welderex.hub.ExplainClickListener
import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteItem
import welderex.hub.FontLoader
import welderex.hub.HideWordClickListener
import welderex.hub.ObservableState
import welderex.hub.PronounceItemClickListener
import welderex.hub.ViewClickListener

/**
 * Row type 0 uses the header layout and type 1 the word layout. Every item must report one of
 * these two types, and the list starts with no data (null).
 */
class CollectionEnglishWordContentAdapter(private val viewModel: CollectionViewModel3, private val collectionCode: String) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.collection_substance_item_title)
        addItemType(1, R.layout.collection_substance_english_item_level_content)
    }

    @JvmField internal var onWordSettingCallback: ((String) -> Unit)? = null

    @JvmField internal var onItemClickCallback: ((View, MultiItemEntity, Int, Int) -> Unit)? = null

    /**
     * When this is 10014 or 10015, header titles are mapped to the master or unmaster strings
     * instead of being shown as given.
     */
    internal var titleType: Int? = null

    /**
     * Supplies the right-hand side of each row's "position/total" text.
     */
    internal var totalCount: Int? = null

    @JvmField internal var revealedPosition: Int? = null
    internal var unusedCountB: Int? = null

    /**
     * Holds the layout position of the last bound row whose uwid matched selectedUwid. It is only
     * written during binding, so rows that have not been bound yet never update it.
     */
    private var selectedPosition: Int? = null

    /**
     * Only a row whose word uwid equals this value shows label_iv. A null or empty value hides the
     * label on every row.
     */
    internal var selectedUwid: String? = null

    /**
     * Codes 10018, 10019 and 10020 switch the pronunciation, definition and word parts on, and a
     * missing code hides that part. When the set is null, convert leaves those views untouched, so
     * a recycled holder keeps the state of the row it showed before.
     */
    @JvmField internal var selectedIds: Set<Int>? = null

    /**
     * Passed to getWordDefWithoutPos. The 1 here only holds until the init block below overwrites
     * it.
     */
    internal var defineMode: Int = 1

    // 列表页设置用的名字：显示项、标记位置的 uwid、总数、排序方式，以及三个选中状态
    var checkTypes: Set<Int>?
        get() = selectedIds
        set(value) { selectedIds = value }
    var uwid: String?
        get() = selectedUwid
        set(value) { selectedUwid = value }
    var wordCount: Int?
        get() = totalCount
        set(value) { totalCount = value }
    var sortType: Int?
        get() = titleType
        set(value) { titleType = value }
    var selectedItem: Int?
        get() = selectedPosition
        set(value) { selectedPosition = value }
    var selectedGroup: Int?
        get() = revealedPosition
        set(value) { revealedPosition = value }
    var selectedChild: Int?
        get() = unusedCountB
        set(value) { unusedCountB = value }

    /**
     * The delegated local is read a single time into defineMode, so a later change to the stored
     * mode does not reach this adapter. A newly built adapter picks it up.
     */
    init {
        // Definition display mode stored under preference key "072"
        val brief: Int by ObservableState("072", 1)
        defineMode = brief
    }

    /**
     * Fonts are loaded lazily on first use in convert, then reused for every row.
     * collectionTypeface and defineTypeface load the same file as two separate loads.
     */
    private val collectionTypeface: Typeface? by lazy {
        FontLoader.loadTypeface("font/oxford_learnerdict.ttf")
    }

    private val wordTypeface: Typeface? by lazy {
        FontLoader.loadTypeface("font/charter_regular.otf")
    }

    private val defineTypeface: Typeface? by lazy {
        FontLoader.loadTypeface("font/oxford_learnerdict.ttf")
    }

    fun updatePronounceVisibility(helper: BaseViewHolder, isShow: Boolean) {
        if (isShow) {
            helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
        }
    }

    /**
     * Besides swapping the definition with its hide hint, this writes the shown state into the
     * item's isSelected, so the item records whether its definition is currently visible.
     */
    fun updateDefineVisibility(helper: BaseViewHolder, isShow: Boolean, multiItemEntity: FavoriteItem?) {
        if (isShow) {
            helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.hide_define_hint).visibility = View.GONE
            multiItemEntity?.let {
                it.isSelected = true
            }
        } else {
            helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.hide_define_hint).visibility = View.VISIBLE
            multiItemEntity?.let {
                it.isSelected = false
            }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the word view keeps its layout space while the
     * hide_word_tv image is shown.
     */
    fun updateWordVisibility(helper: BaseViewHolder, isShow: Boolean) {
        if (isShow) {
            helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.GONE
        } else {
            helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).visibility = View.INVISIBLE
            helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.VISIBLE
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val titleItem = item as ExpandableTitleItem
                val title = titleItem.titleT
                // Example: with titleType 10014, a title of "1" shows the unmaster string, and any
                // other title, such as "0", shows the master string.
                if (titleType == 10014 || titleType == 10015) {
                    val showTitle: String
                    if (title == "1") {
                        showTitle = mContext.getString(R.string.unmaster)
                    } else {
                        showTitle = mContext.getString(R.string.master)
                    }
                    helper.setText(R.id.head_title, showTitle)
                } else {
                    helper.setText(R.id.head_title, title)
                }
            }
            1 -> {
                // Items of type 1 must be FavoriteItem, or this cast throws ClassCastException.
                val entity = item as FavoriteItem
                // When word is null, the content frame is hidden. Only the position text and the
                // listeners below are bound.
                if (entity.word != null) {
                    helper.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.VISIBLE

                    val favoriteWord = entity.word!!
                    helper.setTypeface(R.id.word_define_tv, defineTypeface)

                    // The color is set in both branches because holders are recycled. A word with
                    // familiar 4 gets collection_remark_word, and every other value gets
                    // font_color_main.
                    if (favoriteWord.familiar == 4) {
                        helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.collection_remark_word))
                    } else {
                        helper.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                    }

                    WelderexLogApi.info(TAG, "uwid = ${favoriteWord.insideData?.uwid}  word = ${favoriteWord.insideData?.word}")
                    helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).apply {
                        setTypeface(wordTypeface)
                        setEnWrapText(WelderexAppStringApi.text2Html(favoriteWord.insideData?.word))
                    }

                    val symbol = favoriteWord.insideData?.symbol
                    // A null or empty symbol hides the view. Otherwise the symbol is converted
                    // from HTML and shown in the word font.
                    if (symbol.isNullOrEmpty()) {
                        helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.symbol).typeface = wordTypeface
                        helper.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.symbol).apply {
                            text = WelderexAppStringApi.text2Html(favoriteWord.insideData?.symbol)
                        }
                    }

                    // A new PronounceAdapter and layout manager are created on every bind, so no
                    // pronunciation state carries over from the row this holder showed before.
                    // Scrolling is turned off in the nested list.
                    val pronounceAdapter = PronounceAdapter(viewModel)
                    helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).adapter = pronounceAdapter
                    val layoutManager =
                            ChipsLayoutManager.newBuilder(mContext).apply {
                                setScrollingEnabled(false)
                                b(1)
                                c()
                            }.build()
                    helper.itemView.findViewById<RecyclerView>(R.id.word_pronounce_rv).layoutManager = layoutManager

                    // uwid must be non-null for any item with a word. Otherwise this throws
                    // NullPointerException.
                    pronounceAdapter.soundPath = favoriteWord.uwid!!
                    pronounceAdapter.setNewData(favoriteWord.insideData?.pron)
                    pronounceAdapter.onItemClickListener = PronounceItemClickListener()

                    // The definition text depends on defineMode, which was copied from the
                    // preference at construction.
                    val defText = viewModel.getWordDefWithoutPos(favoriteWord.insideData, defineMode)

                    // An empty definition shows the none_of_def text in the hint color. The else
                    // branch restores the main color, since a recycled holder may still carry the
                    // hint color.
                    if (defText.isNullOrEmpty()) {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).setTextColor(ContextCompat.getColor(mContext, R.color.color_collection_hint))
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).text = mContext.getString(R.string.none_of_def)
                    } else {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).setTextColor(ContextCompat.getColor(mContext, R.color.font_color_main))
                        helper.setText(R.id.word_define_tv, defText)
                    }

                    if (selectedUwid.isNullOrEmpty() || selectedUwid != favoriteWord.uwid) {
                        helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.VISIBLE
                        // Records where the marked word sits in the list.
                        selectedPosition = helper.layoutPosition
                    }

                    //collection_type 展示
                    if (collectionCode == "17204") {
                        // When collectionCode is "17204", the part of speech is shown alone in
                        // collectionTypeface. Any other code wraps it in the symbol_def string. A
                        // null pos becomes an empty string in both cases.
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type).typeface = collectionTypeface
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type).text = WelderexAppStringApi.text2Html(favoriteWord.insideData?.pos ?: "")
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tv_collection_type).text = WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol_def, favoriteWord.insideData?.pos
                                ?: ""))
                    }
                    //设置是否勾选相关按钮
                    if (selectedIds != null) {
                        // Each code is checked on its own, so any mix of the three parts can be
                        // shown.
                        if (selectedIds!!.contains(10018)) {
                            updatePronounceVisibility(helper, true)
                        } else {
                            updatePronounceVisibility(helper, false)
                        }
                        if (selectedIds!!.contains(10019)) {
                            updateDefineVisibility(helper, true, entity)
                        } else {
                            updateDefineVisibility(helper, false, entity)
                        }
                        if (selectedIds!!.contains(10020)) {
                            updateWordVisibility(helper, true)
                        } else {
                            updateWordVisibility(helper, false)
                        }
                    }
                } else {
                    helper.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.GONE
                }
                // Example: an entity with position 3 and a totalCount of 20 shows "3/20".
                helper.itemView.findViewById<TextView>(R.id.item_position).text = "${entity.position}/${totalCount?.toString()}"
                // Listeners are replaced on every bind, so each one holds this row's holder and
                // entity rather than those of the row the holder showed before.
                helper.itemView.setOnClickListener(ClickActionListener(helper, this, 0, entity))
                helper.itemView.findViewById<ImageView>(R.id.word_setting).setOnClickListener(ViewClickListener(this,
                        helper, 0, entity))
                helper.itemView.findViewById<ImageView>(R.id.hide_word_tv).setOnClickListener(HideWordClickListener(0, helper, this))
                helper.itemView.findViewById<AutoWrapTextView>(R.id.word_tv).setOnClickListener(ExplainClickListener(this,
                        helper, 0, entity))
            }
        }
    }

}
