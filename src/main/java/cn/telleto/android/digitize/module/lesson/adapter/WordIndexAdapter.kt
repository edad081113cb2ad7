/*
 * Binds a mixed list of index headers and dictionary word entries into rows, using one layout per
 * item type. For a word row, the adapter resolves the dictionary entry through the view model the
 * first time the row is bound and stores it on the item, so later binds reuse it. The row's key,
 * parent-key, pronunciation or part-of-speech text and fonts all come from that entry. A cached
 * study status then picks the key colour, and one status triggers a database query that may
 * upgrade it. Header highlighting is changed through a payload-only partial bind, while a full
 * bind resets it.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.database.Cursor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.FontManager
import welderex.hub.TextConverter
import welderex.hub.AppResourceHub
import welderex.hub.getInstance

/**
 * The list becomes the base adapter's data. When hidePoint is true, the mastery dot is hidden and
 * the status colouring is skipped.
 */
@StabilityInferred(parameters = 0)
class WordIndexAdapter(list: ArrayList<MultiItemEntity>, val viewModel: BaseViewModel, val hidePoint: Boolean) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    /**
     * Always true, so the status colouring depends only on cacheInfo and hidePoint.
     */
    val learningEnabled = true
    /**
     * Key into each entry's fenlei map. When it selects an entry that has a changeform, that form
     * replaces the headword in the row.
     */
    var fenleiKey: String? = null
    /**
     * Header name drawn in main_red by the payload bind. Matching is by name, so every header with
     * an equal name is highlighted.
     */
    var highlightedHeader: String? = null

    /**
     * Partial rebind that touches only the header text colour, leaving the header text and count
     * as they are.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: MultiItemEntity?, payloads: MutableList<Any?>) {
        for (o in payloads) {
            when (o) {
                UPDATE_HEADER_BACKGROUND -> {
                    // This returns from the whole method, not just the loop, so any payloads after
                    // it are ignored for a word row.
                    if (helper.itemViewType != ITEM_TYPE_HEADER) return
                    val headerInfo = item as WordIndexHeaderInfo
                    if (headerInfo.name == highlightedHeader) {
                        helper.setTextColor(
                            R.id.tv_hot_word_header,
                            ContextCompat.getColor(mContext, R.color.main_red)
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_hot_word_header,
                            ContextCompat.getColor(
                                mContext,
                                R.color.font_color_main
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Full bind, dispatched on the view type registered in init.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        when (holder.itemViewType) {
            ITEM_TYPE_HEADER -> {
                val headerInfo = item as WordIndexHeaderInfo
                holder.setText(R.id.tv_hot_word_header, headerInfo.name)
                // Resets the colour because a recycled header view may still carry a previous
                // highlight.
                holder.setTextColor(
                    R.id.tv_hot_word_header,
                    ContextCompat.getColor(mContext, R.color.font_color_main)
                )
                // The header count line is the index_head_count string formatted with the header's
                // childCount.
                holder.setText(R.id.tv_hot_word_number, mContext.getString(R.string.index_head_count, headerInfo.childCount))
            }
            ITEM_TYPE_WORD -> {
                val wordInfo = item as WordIndexInfo?
                if (wordInfo != null) {
                    // The lock icon is shown only for words that are not free.
                    holder.setGone(R.id.iv_lock, !wordInfo.isFree)
                    // Resolves the entry lazily and stores it on the item, so only unresolved
                    // items query the view model again on a rebind.
                    if (wordInfo.dictWord == null) {
                        var dictWord = viewModel?.getDictWordByUwid(wordInfo.uwid)
                        if (dictWord == null && viewModel != null) {
                            // Fallback lookup, used only when no dictionary word exists for the
                            // uwid, scoped by the current gtype id as a string.
                            dictWord = viewModel.getSentenceByUwid(wordInfo.uwid, WelderexAppEnvApi.getGtypeId().toString())
                        }
                        wordInfo.dictWord = dictWord
                    }
                    WelderexLogApi.info("mbp", "word = " + wordInfo.dictWord?.word)
                    // Placeholder row for an unresolvable uwid: the key shows the numeric uwid,
                    // and the pos text is cleared. The parent key is hidden and the dot shows as
                    // not mastered.
                    if (wordInfo.dictWord == null) {
                        holder.setText(R.id.tv_key, wordInfo.uwid.toString())
                        holder.setText(R.id.tv_pos, "")
                        holder.setGone(R.id.tv_parent_key, false)
                        holder.setImageResource(R.id.iv_point, R.drawable.ic_point_not_mastered)
                        WelderexLogApi.error(
                            BaseQuickAdapter.TAG,
                            "WordIndexAdapter uwid=" + wordInfo.uwid + " dictWord is null!"
                        )
                    } else {
                        // The dot is visible only when hidePoint is false.
                        holder.setGone(R.id.iv_point, !hidePoint)
                        // Only level 4 counts as mastered. For example, level 3 and level 5 both
                        // get the not-mastered icon.
                        holder.setImageResource(
                            R.id.iv_point, if (wordInfo.level == 4) R.drawable.ic_point_mastered else R.drawable
                                .ic_point_not_mastered
                        )
                        val dictFenleiInfo: DictWord.DictFenleiInfo?
                        val fenlei = wordInfo.dictWord?.fenlei
                        // An entry without a fenlei map behaves like a map with no entry for
                        // fenleiKey.
                        dictFenleiInfo = if (fenlei != null) {
                            fenlei[fenleiKey]
                        } else {
                            null
                        }
                        // For example, if the changeform is "ran" and the word is "run", the key
                        // shows "ran" and the parent key shows formatParentKey("→run"). A null
                        // word leaves the parent key empty but still visible.
                        if (dictFenleiInfo != null && dictFenleiInfo.changeform != null) {
                            holder.setText(
                                R.id.tv_key,
                                WelderexAppStringApi.text2Html(dictFenleiInfo.changeform)
                            )
                            holder.setText(
                                R.id.tv_parent_key,
                                if (wordInfo.dictWord!!.word == null) "" else WelderexAppStringApi.text2Html(
                                    TextConverter.KeyEncoder.formatParentKey(
                                        "→" + wordInfo.dictWord!!
                                            .word
                                    )
                                )
                            )
                            holder.setGone(R.id.tv_parent_key, true)
                        } else {
                            // Without a changeform, the headword itself is the key, and the parent
                            // line appears only when parentWord is set.
                            holder.setText(
                                R.id.tv_key,
                                if (wordInfo.dictWord!!.word == null) "" else WelderexAppStringApi.text2Html(
                                    wordInfo.dictWord!!
                                        .word
                                )
                            )
                            if (wordInfo.dictWord?.parentWord != null) {
                                holder.setGone(R.id.tv_parent_key, true)
                                holder.setText(
                                    R.id.tv_parent_key, WelderexAppStringApi.text2Html(
                                        TextConverter.KeyEncoder.formatParentKey(
                                            "→" + wordInfo.dictWord?.parentWord
                                        )
                                    )
                                )
                            } else {
                                holder.setGone(R.id.tv_parent_key, false)
                            }
                        }
                        if (wordInfo.dictWord?.language == "z") {
                            // Chinese entries show the symbol, falling back to pinyin
                            holder.setText(
                                R.id.tv_pos,
                                WelderexAppStringApi.text2Html(
                                    if (wordInfo.dictWord?.symbol.isNullOrEmpty())
                                        wordInfo.dictWord?.pinyin ?: ""
                                    else
                                        wordInfo.dictWord?.symbol
                                )
                            )
                        } else {
                            // For non-Chinese entries, pos is placed into the symbol string
                            // resource, and a null pos is formatted as "".
                            holder.setText(
                                R.id.tv_pos, WelderexAppStringApi.text2Html(
                                    mContext.getString(
                                        R.string.symbol,
                                        wordInfo.dictWord?.pos ?: ""
                                    )
                                )
                            )
                        }
                        // The pos font follows the entry language, while the key and parent key
                        // always use the song font.
                        val fontPath =
                            if (wordInfo.dictWord?.language == "z") "font/hei.ttf" else "font/oxford_learnerdict.ttf"
                        holder.setTypeface(
                            FontManager.getInstance().loadTypeface(fontPath), R.id.tv_pos
                        )
                        holder.setTypeface(
                            FontManager.getInstance()
                                .loadTypeface("font/song.ttf"), R.id.tv_key,
                            R.id.tv_parent_key
                        )
                    }
                    // Status colouring applies only to cached statuses above zero. Otherwise, the
                    // else branch restores the default key colour for the recycled view.
                    if (wordInfo.cacheInfo != null && wordInfo.cacheInfo!!.status > 0 && !hidePoint && learningEnabled) {
                        // Status 2 is checked against table_learning_info for the logged-in user
                        // and this uwid. This query runs on every bind while the status stays 2.
                        if (wordInfo.cacheInfo!!.status == 2) {
                            val uwid = wordInfo.uwid.toString()
                            WelderexLogApi.error(StudyPlanApi.TAG, "[bdc]-[scb] isWordLearning() uwid=$uwid")
                            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                            // the word is being learned when the learning table has a row for it
                            var cursor: Cursor? = null
                            // Any exception is logged and counts as not learning. The finally
                            // block closes the cursor on both paths.
                            val isWordLearning = try {
                                cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                                    "select * from table_learning_info where uid=? and uwid =?;",
                                    arrayOf(uid, uwid)
                                )
                                WelderexAppDBApi.isCursorNotEmpty(cursor)
                            } catch (e: Exception) {
                                WelderexLogApi.exception(LearningRecordDb.TAG, e)
                                false
                            } finally {
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                            if (isWordLearning) {
                                // The upgrade is written back to cacheInfo, so later binds of this
                                // item skip the query and go straight to the status 3 colour.
                                wordInfo.cacheInfo!!.status = 3
                            }
                        }
                        // For example, status 1 gives color_review_master, status 3 gives
                        // color_review_learning, and 2 or any other positive value gives
                        // font_color_main.
                        when (wordInfo.cacheInfo!!.status) {
                            1 -> holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(mContext, R.color.color_review_master)
                            )
                            2 -> {
                                holder.setTextColor(
                                    R.id.tv_key,
                                    ContextCompat.getColor(mContext, R.color.font_color_main)
                                )
                            }
                            3 -> {
                                holder.setTextColor(
                                    R.id.tv_key,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.color_review_learning
                                    )
                                )
                            }
                            else -> holder.setTextColor(
                                R.id.tv_key,
                                ContextCompat.getColor(mContext, R.color.font_color_main)
                            )
                        }
                    } else {
                        holder.setTextColor(
                            R.id.tv_key,
                            ContextCompat.getColor(mContext, R.color.font_color_main)
                        )
                    }
                    // Registers the dot as a child click target, so taps on it reach the adapter's
                    // item-child click listener rather than the row click.
                    holder.addOnClickListener(R.id.iv_point)
                } else {
                    // A null word item only logs the problem and shows its adapter position as the
                    // key text. Other views keep whatever they last showed.
                    WelderexLogApi.error(BaseQuickAdapter.TAG, "WordIndexAdapter info is null")
                    holder.setText(
                        R.id.tv_key,
                        holder.adapterPosition.toString()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Items must report these values from getItemType to be matched with the layouts
         * registered in init.
         */
        private const val ITEM_TYPE_HEADER = 9901
        private const val ITEM_TYPE_WORD = 9902
        // payload that refreshes the header highlight
        private const val UPDATE_HEADER_BACKGROUND = 776
    }

    /**
     * Each layout must be registered here before the first bind. An item type without a registered
     * layout has no matching layout for convert to fill.
     */
    init {
        AppResourceHub.getInstance()
        Gson()
        addItemType(ITEM_TYPE_HEADER, R.layout.layout_index_word_header)
        addItemType(ITEM_TYPE_WORD, R.layout.item_word_index)
    }
}
