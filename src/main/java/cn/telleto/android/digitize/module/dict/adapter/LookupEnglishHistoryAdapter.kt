/*
 * Binds search-history rows from word ids in one of two modes fixed at construction by
 * fragmentName. In main_fragment mode rows show a collect icon whose state comes from historyList
 * and can be swiped; in edit_fragment mode they show a selector whose state comes from
 * selectedMap, and swiping is off. In both modes each row shows the word, its part of speech and
 * the last modification date, and the collect and delete views get click listeners built from this
 * adapter and the looked-up DictWord.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.DispatchingClickListener
import welderex.hub.FontManager
import welderex.hub.HistoryItemClickListener
import welderex.hub.HistoryRecords
import welderex.hub.WordClickListener
import welderex.hub.WordHistoryClickListener
import welderex.hub.WordSearchViewModel2
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class LookupEnglishHistoryAdapter(private val fragmentName: String, private val viewModel: WordSearchViewModel2) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_history_item_adapter) {

    @JvmField var onWordClick: ((String?) -> Unit)? = null
    var onSearchWord: ((String?) -> Unit)? = null
    var onSelectionChange: ((String?) -> Unit)? = null
    /**
     * Ids in this list are drawn with the selected collect icon; it is kept apart from the
     * adapter's own rows, which updating it does not change.
     */
    internal var historyList:ArrayList<String>? = null
    /**
     * Maps an id to its selector state in edit mode; a missing key is drawn the same as false.
     */
    var selectedMap: HashMap<String, Boolean>? = null
    var onClearAll: (() -> Unit)? = null

    /**
     * A null or empty current list is replaced by a new one, otherwise it is cleared in place; the
     * new ids are then copied in and every row is redrawn. Passing null or an empty list leaves
     * historyList empty, so no collect icon shows as selected.
     */
    fun updateHistoryList(dataList: List<String>?) {
        if (historyList.isNullOrEmpty()) historyList = ArrayList() else historyList?.clear()
        if (!dataList.isNullOrEmpty()) historyList!!.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String?) {

        // Rows with a null or empty id are not bound.
        if (item.isNullOrEmpty()) return

        val dictWord: DictWord? = viewModel.getDictWordByUwid(item)

        // Any other fragmentName matches neither branch, so the views and listeners these branches
        // set are left as they were.
        when (fragmentName) {
            "main_fragment" -> {
                holder.itemView.findViewById<ImageView>(R.id.search_history_selector).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.search_history_collection).visibility = View.VISIBLE
                // Both icon states are written in each case because holders are recycled across
                // rows.
                if (historyList?.contains(item) == true)
                    holder.setImageResource(R.id.search_history_collection, R.drawable.ic_collect_selected)
                else
                    holder.setImageResource(R.id.search_history_collection, R.drawable.ic_collect_unselect)

                holder.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout).setSwipeEnable(true)

                holder.itemView.findViewById<LinearLayout>(R.id.history_item_ll).setOnClickListener(
                    HistoryItemClickListener(0,this,dictWord)
                )
            }
            "edit_fragment" -> {

                holder.setVisible(R.id.search_history_selector, true)
                holder.setVisible(R.id.search_history_collection,false)
                // Only a stored true shows the selected circle; false and a missing key both show
                // the empty one.
                if (selectedMap?.get(item) != null) {
                    if (selectedMap?.get(item) == true) {
                        holder.setImageResource(R.id.search_history_selector, R.drawable.ic_select_circle)
                    } else {
                        holder.setImageResource(R.id.search_history_selector, R.drawable.ic_unselect_circle)
                    }
                } else {
                    holder.setImageResource(R.id.search_history_selector, R.drawable.ic_unselect_circle)
                }

                holder.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout)
                    .setSwipeEnable(false)
                holder.itemView.findViewById<LinearLayout>(R.id.history_item_ll).setOnClickListener(
                    WordClickListener(
                        0,
                        holder,
                        this,
                        item
                    )
                )
            }
        }

        val latestModifyTime = HistoryRecords.getLatestModifyTime(item)
        // A null time hides the date view. Otherwise the stored value is multiplied by 1000
        // because Date takes milliseconds, so 5 becomes 5000 ms, and it is printed as yyyy-MM-dd
        // in the default locale and time zone.
        if (latestModifyTime != null) {
            holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.VISIBLE
            val s =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(latestModifyTime * 1000))

            holder.setText(R.id.content_time, s)
        } else {
            holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(R.id.content_word).typeface =
            FontManager.getInstance().loadTypeface("font/charter_regular.otf")
        holder.setText(R.id.content_word, WelderexAppStringApi.text2Html(dictWord?.word))
            // The icomoon font is applied only when the view model's gtype is 17204.
            if (viewModel.gtype == 17204) {
                holder.itemView.findViewById<TextView>(R.id.content_sysmbol).typeface =
                    FontManager.getInstance().loadTypeface("font/icomoon.ttf")
            }
            // An empty or null part of speech hides the view; otherwise pos is formatted into
            // R.string.symbol and converted with text2Html.
            if (dictWord?.pos.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.content_sysmbol).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.content_sysmbol).visibility =
                    View.VISIBLE
                holder.setText(R.id.content_sysmbol, WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, dictWord?.pos)))
            }

        // Listeners are replaced on every bind, so each holds the DictWord of the row now bound
        // rather than one the holder showed before.
        holder.itemView.findViewById<ImageView>(R.id.search_history_collection).setOnClickListener(
            DispatchingClickListener(
                0,
                this,dictWord
            )
        )

        holder.itemView.findViewById<TextView>(R.id.history_item_delete).setOnClickListener(
           WordHistoryClickListener(this,holder,dictWord)
        )
    }
}
