/*
 * Renders a two-level favourites list of dictionary entries. View type 0 is an expandable header
 * with an arrow, a title and a count; view type 1 is a FavoriteItem whose FavoriteWord is drawn
 * collapsed or expanded according to the item's isSelected flag. The two static binders in the
 * companion split that drawing between the head block (key, pinyin, def, fanyi) and the detail
 * block (ziji, bushou, bihua, jiegou, def). Because they are static, a single row can be redrawn
 * through its holder outside a full bind. The adapter also holds selectedUwid as shared state:
 * binding the word whose uwid matches it marks that row and stores the row's position in
 * selectedPosition. Every tappable part of a word row gets its own listener, built from the item,
 * this adapter and the holder.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteWord
import cn.telleto.android.digitize.widgets.AudioImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.ActionClickListener
import welderex.hub.FirstFamiliarClickListener
import welderex.hub.ContentDetailClickListener
import welderex.hub.DictFontLoader
import welderex.hub.DictWordClickListener
import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteItem
import welderex.hub.FavoriteSentenceItem
import welderex.hub.FavoriteMarkClickListener
import welderex.hub.AdapterClickListener
import welderex.hub.SubitemClickListener
import welderex.hub.WordDetailClickListener

/**
 * @Description: 实词收藏列表
 */
class CollectionSubstanceItemAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * This value is read on every word-row bind and is not assigned anywhere in this class. When
     * it is null or empty, no row is marked, because the check needs a non-empty value that equals
     * the word's uwid.
     */
    @JvmField
    var selectedUwid: String? = null //已标记词条的uwid
    /**
     * This is written with the layout position of the matching row each time that row is bound.
     * Nothing in this class clears it, so it keeps the last matched position after a bind with no
     * match. It only covers rows that have been bound since selectedUwid was set.
     */
    @JvmField
    var selectedPosition: Int? = null //标签位置

    /** 重画这一行的熟悉度图标 */
    fun refreshFamiliar(viewHolder: BaseViewHolder, word: FavoriteWord) = setFamiliarIcon(viewHolder, word)

    /**
     * Maps familiar to one of four icons on familiar_iv: 0 and 1 share the first icon, and 2 to 4
     * each get their own. Any other value sets nothing, so a recycled view keeps the icon it last
     * showed. For example, familiar = 3 picks image_scb_right_familiar03.
     */
    fun setFamiliarIcon(viewHolder: BaseViewHolder, item: FavoriteWord) {
        when (item.familiar) {
            0, 1 -> {
                viewHolder.setImageResource(R.id.familiar_iv, R.drawable.image_scb_right_familiar01)
            }
            2 -> {
                viewHolder.setImageResource(R.id.familiar_iv, R.drawable.image_scb_right_familiar02)
            }
            3 -> {
                viewHolder.setImageResource(R.id.familiar_iv, R.drawable.image_scb_right_familiar03)
            }
            4 -> {
                viewHolder.setImageResource(R.id.familiar_iv, R.drawable.image_scb_right_familiar04)
            }
        }
    }

    /**
     * The branch is chosen from the holder's view type, not from the item itself. Each cast
     * assumes the item class that belongs to that view type, and a mismatch throws
     * ClassCastException. View types other than 0 and 1 get no binding at all.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val type = item
        when (holder.itemViewType) {
            0 -> {
                holder.itemView.findViewById<LinearLayout>(R.id.item_level_0_ll).visibility = View.VISIBLE
                val subitem = type as ExpandableTitleItem
                // The arrow follows the header's current expansion: up when expanded, down when
                // collapsed. Both branches set it, so a recycled header never keeps the other
                // state.
                if (subitem.isExpanded) {
                    holder.setImageResource(R.id.suggest_header_arrow, R.drawable.ic_arrow_up)
                } else {
                    holder.setImageResource(R.id.suggest_header_arrow, R.drawable.ic_arrow_down)
                }
                if (subitem.titleT.isEmpty()) {
                    holder.setText(R.id.suggest_head_title, "")
                } else {
                    holder.setText(R.id.suggest_head_title, subitem.titleT)
                }
                holder.setText(R.id.suggest_head_sub_title, subitem.num)
                // The header listener gets the holder, the header item and this adapter. This lets
                // a tap act on this row's expansion state without a lookup.
                holder.itemView.setOnClickListener(
                    SubitemClickListener(
                        holder, subitem, 0, this@CollectionSubstanceItemAdapter
                    )
                )
            }
            1 -> {
                val favoriteItem = type as FavoriteItem
                val favoriteWord = favoriteItem.word
                // A FavoriteItem with a null word binds nothing. Its text, icons and listeners
                // stay as the recycled view last had them.
                if (favoriteWord != null) {
                    // isSelected doubles as the expanded flag, and both binders must get the same
                    // value. A mismatch would show the compact head next to open details. For
                    // example, isSelected = true hides pinyin_ll and word_define_tv and shows
                    // word_expand_ll with the detail fields.
                    if (favoriteItem.isSelected) {
                        bindWordContent(
                                favoriteWord, holder,
                            true
                        )
                        bindExpandDetails(
                                favoriteWord, holder,
                            true
                        )
                    } else {
                        bindWordContent(
                                favoriteWord, holder,
                            false
                        )
                        bindExpandDetails(
                                favoriteWord, holder,
                            false
                        )
                    }

                    //标签选中回显
                    if (!this.selectedUwid.isNullOrEmpty()
                        && this.selectedUwid.equals(favoriteWord.uwid)
                    ) {
                        // In the matching case, label_iv is shown and the mark button switches to
                        // its off-state drawable. selectedPosition then records this row's current
                        // layout position. For example, with selectedUwid "a1" and this word's
                        // uwid "a1" bound at position 5, selectedPosition becomes 5.
                        holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.VISIBLE
                        holder.setImageResource(R.id.label_btn, R.drawable.scb_mark_btn_off)//调整为选中状态
                        this.selectedPosition = holder.layoutPosition
                    } else {
                        // Rows that do not match reset both views explicitly, because a recycled
                        // holder may still show the mark from the row it held before.
                        holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                        holder.setImageResource(R.id.label_btn, R.drawable.scb_mark_btn)//调整为未选状态
                    }
                    //词条熟悉度回显
                    setFamiliarIcon(
                            holder,
                        item = favoriteWord
                    )

                    //列表布局点击
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_content_detail_ll)
                        .setOnClickListener(
                            ContentDetailClickListener(
                                    favoriteItem,
                                this@CollectionSubstanceItemAdapter,
                                    holder,
                                0
                            )
                        )
                    //词条收藏标签点击
                    holder.itemView.findViewById<ImageView>(R.id.label_btn).setOnClickListener(
                        ActionClickListener(
                                this, favoriteItem,
                            0, holder
                        )
                    )
                    //词条熟悉度点击
                    holder.itemView.findViewById<ImageView>(R.id.familiar_btn_01).setOnClickListener(
                        FirstFamiliarClickListener(
                                favoriteItem, this@CollectionSubstanceItemAdapter,
                            holder, 0
                        )
                    )
                    //词条熟悉度点击
                    holder.itemView.findViewById<ImageView>(R.id.familiar_btn_02).setOnClickListener(
                        WordDetailClickListener(
                                favoriteItem, this@CollectionSubstanceItemAdapter,
                            holder
                        )
                    )
                    //词条熟悉度点击
                    holder.itemView.findViewById<ImageView>(R.id.familiar_btn_03).setOnClickListener(
                        // 这个监听器按 FavoriteSentenceItem 取词；包一层同一个 favoriteWord，改的仍是这一行的词
                        AdapterClickListener(
                                FavoriteSentenceItem(favoriteWord), this@CollectionSubstanceItemAdapter,
                            holder
                        )
                    )
                    //词条熟悉度点击
                    holder.itemView.findViewById<ImageView>(R.id.familiar_btn_04).setOnClickListener(
                        FavoriteMarkClickListener(
                                favoriteItem, this@CollectionSubstanceItemAdapter,
                            holder
                        )
                    )
                    //词条区域点击
                    val dictWordLl = holder.itemView.findViewById<LinearLayout>(R.id.dict_word_ll)
                    // All six listeners are created again on every bind with this bind's item and
                    // holder. They replace whatever listeners the recycled view carried, so a tap
                    // always acts on the row now shown. The dict_word_ll listener receives 1, this
                    // adapter and the item.
                    dictWordLl.setOnClickListener(DictWordClickListener(1, this@CollectionSubstanceItemAdapter, favoriteItem))
                }
            }
            else -> {

            }
        }
    }

    /**
     * This only forwards to the base adapter, so replacing the list behaves exactly as in
     * BaseMultiItemQuickAdapter.
     */
    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        super.setNewData(data)
    }

    /**
     * These binders need only a FavoriteWord and a holder, so code holding a row's holder can
     * redraw that one row without rebinding the list. convert calls both of them with the same
     * flag.
     */
    companion object {
        /** 展开 / 收起详情（同 bindExpandDetails） */
        @JvmStatic
        fun bindWordToggle(word: FavoriteWord, viewHolder: BaseViewHolder, isExpand: Boolean) =
            bindExpandDetails(word, viewHolder, isExpand)


        /**
         * Typefaces are applied again on every call, whether expanding or collapsing. When
         * expanded, each of ziji, bushou, bihua and jiegou controls its hint and value views as a
         * pair. For example, if ziji is "x" and bushou is empty, the ziji hint and text show while
         * both bushou views are gone. The def field alone controls word_define_expend_tv.
         * Collapsing only hides word_expand_ll and leaves the inner views as the last expand set
         * them.
         */
        @JvmStatic
        fun bindExpandDetails(
                word: FavoriteWord,
                viewHolder: BaseViewHolder,
            isExpand: Boolean
        ) {
            viewHolder.apply {
                setTypeface(R.id.ziji_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.bushou_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.bihua_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.jiegou_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.word_define_expend_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                if (isExpand) {
                    itemView.findViewById<LinearLayout>(R.id.word_expand_ll).visibility = View.VISIBLE
                    // The safe calls make a null insideData or info count as empty, so that pair
                    // of views is hidden rather than filled with null.
                    if (word.insideData?.info?.ziji.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.ziji_hint).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.ziji_tv).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.ziji_hint).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.ziji_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.ziji_tv).text = word.insideData?.info?.ziji
                    }
                    if (word.insideData?.info?.bushou.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.bushou_hint).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.bushou_tv).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.bushou_hint).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.bushou_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.bushou_tv).text = word.insideData?.info?.bushou
                    }
                    if (word.insideData?.info?.bihua.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.bihua_hint).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.bihua_tv).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.bihua_hint).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.bihua_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.bihua_tv).text = word.insideData?.info?.bihua
                    }
                    if (word.insideData?.info?.jiegou.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.jiegou_hint).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.jiegou_tv).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.jiegou_hint).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.jiegou_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.jiegou_tv).text = word.insideData?.info?.jiegou
                    }
                    if (word.insideData?.def.isNullOrEmpty()) {
                        itemView.findViewById<AppCompatTextView>(R.id.word_define_expend_tv).visibility =
                            View.GONE
                    } else {
                        itemView.findViewById<AppCompatTextView>(R.id.word_define_expend_tv).visibility =
                            View.VISIBLE
                        itemView.findViewById<AppCompatTextView>(R.id.word_define_expend_tv).text =
                            word.insideData?.def
                    }
                    // Only the expand branch touches word_operate_ll. The collapse branch does not
                    // hide it again.
                    itemView.findViewById<LinearLayout>(R.id.word_operate_ll).visibility = View.VISIBLE//操作按钮
                } else {
                    //释义部分隐藏
                    itemView.findViewById<LinearLayout>(R.id.word_expand_ll).visibility = View.GONE
                }
            }
        }

        /**
         * 绑定收藏内容
         */
        @JvmStatic
        fun bindWordContent(
                data: FavoriteWord,
                viewHolder: BaseViewHolder,
            isExpand: Boolean
        ) {
            // The collapsed and expanded forms use separate views for key and pinyin. Collapsed
            // writes word_tv, word_pinyin_tv and word_define_tv and shows pinyin_ll. Expanded
            // writes word_expand_tv and word_pinyin_expand_tv and hides pinyin_ll and
            // word_define_tv. Each branch also sets the visibility of the other form's views, so
            // toggling a row back and forth does not leave both forms' pinyin showing.
            viewHolder.apply {
                setTypeface(R.id.word_tv, DictFontLoader.instance.loadTypeface("font/song.ttf"))
                setTypeface(R.id.word_expand_tv, DictFontLoader.instance.loadTypeface("font/song.ttf"))
                setTypeface(R.id.word_pinyin_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.word_define_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                setTypeface(R.id.word_pinyin_expand_tv, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                if (isExpand) {
                    //关闭非展开显示元素
                    itemView.findViewById<LinearLayout>(R.id.pinyin_ll)
                        .visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.word_define_tv)
                        .visibility = View.GONE
                    //填入展开部分元素
                    itemView.findViewById<TextView>(R.id.word_expand_tv).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.word_pinyin_expand_tv)
                        .visibility = View.VISIBLE
                    //元素赋值
                    itemView.findViewById<TextView>(R.id.word_expand_tv).text = data.insideData?.key
                    itemView.findViewById<TextView>(R.id.word_pinyin_expand_tv).text =
                        data.insideData?.info?.pinyin
                    // fanti_tv is handled the same way in both branches, so its visibility depends
                    // only on fanyi, not on the expand flag. A null insideData or info counts as
                    // empty and hides it.
                    if (!data.insideData?.info?.fanyi.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.fanti_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.fanti_tv).text =
                            WelderexAppStringApi.text2Html(data.insideData?.info?.fanyi)
                    } else {
                        itemView.findViewById<TextView>(R.id.fanti_tv).visibility = View.GONE
                    }
                    // Only the expanded branch sets play_sound_iv. Collapsing leaves it as it was.
                    itemView.findViewById<AudioImageView>(R.id.play_sound_iv).visibility = View.VISIBLE
                } else {
                    //开启非展开显示元素
                    itemView.findViewById<LinearLayout>(R.id.pinyin_ll)
                        .visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.word_define_tv)
                        .visibility = View.VISIBLE
                    //关闭展开部分元素
                    itemView.findViewById<TextView>(R.id.word_expand_tv).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.word_pinyin_expand_tv)
                        .visibility = View.GONE
                    //元素赋值
                    itemView.findViewById<AppCompatTextView>(R.id.word_tv).text = data.insideData?.key
                    itemView.findViewById<AppCompatTextView>(R.id.word_pinyin_tv).text =
                        data.insideData?.info?.pinyin
                    // The collapsed form shows def here. In the expanded form, def appears in
                    // word_define_expend_tv through bindExpandDetails instead.
                    itemView.findViewById<TextView>(R.id.word_define_tv).text = data.insideData?.def
                    if (!data.insideData?.info?.fanyi.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.fanti_tv).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.fanti_tv).text =
                            WelderexAppStringApi.text2Html(data.insideData?.info?.fanyi)
                    } else {
                        itemView.findViewById<TextView>(R.id.fanti_tv).visibility = View.GONE
                    }
                }
            }
        }
    }
}
