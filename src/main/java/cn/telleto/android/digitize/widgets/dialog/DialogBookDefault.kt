/*
 * Shows a dialog with a three-column grid of books whose order and names come from JSON. initViews
 * builds the grid and its adapter. initData then parses the saved or bundled book lists and the
 * book descriptions off the main thread, and passes the "zi" list to that adapter. The two parsed
 * maps are state shared with BookAdapter: one supplies the rows, the other the display names used
 * when a row is bound. Item taps go to a BookSuggestClickListener built around this dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDetailBookInfo
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AssetReader
import welderex.hub.BookSuggestClickListener
import welderex.hub.FontManager
import welderex.hub.GsonProvider
import welderex.hub.PreferenceDelegate4
import kotlin.Triple
import kotlinx.android.synthetic.main.layout_dialog_word_book_sort.*
import kotlinx.android.synthetic.main.layout_dialog_word_book_sort.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogBookDefault : BaseDialogFragment(), View.OnClickListener {

    companion object {
        private val TAG by lazy { "DialogBookDefault" }
    }

    @JvmField internal var bookAdapter: BookAdapter? = null
    /**
     * Book id to description, read by BookAdapter.convert for display names; stays null when the
     * descriptions asset reads as empty.
     */
    @JvmField internal var bookInfoMap: HashMap<String, WordDetailBookInfo>? = null
    /**
     * Category key to ordered list of book ids; only the "zi" entry reaches the grid.
     */
    private var bookCategories: HashMap<String, MutableList<String>>? = null
    var bookSelectListener: BookSelectListener? = null
    private val gson: Gson by lazy { GsonProvider.instance.gson }

    override fun initData() {
        try {
            val activity = context
            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            launch {
                rootView.ll_loading.visibility = View.VISIBLE
                withContext(Dispatchers.IO) {
                    //本地排序数据优先
                    val bookSortData by PreferenceDelegate4("word_detail_book_list_sort_data", String())
                    val categories =
                            if (bookSortData.isEmpty()) AssetReader.instance.readAssetText(context, "json/book_list.json") else bookSortData
                    val infos = AssetReader.instance.readAssetText(context, "json/book_describe.json")
                    if (!categories.isNullOrEmpty())
                        // The anonymous TypeToken keeps the generic type, so Gson builds a map of
                        // string lists rather than untyped values.
                        bookCategories = gson.fromJson(categories, object : TypeToken<HashMap<String, MutableList<String>>>() {}.type)
                    if (!infos.isNullOrEmpty())
                        bookInfoMap = gson.fromJson(infos, object : TypeToken<HashMap<String, WordDetailBookInfo>>() {}.type)
                }
                // This runs only after withContext returns, so both maps are already parsed; if
                // the adapter has not been created yet, the safe call drops the list without any
                // error.
                bookAdapter?.setNewData(bookCategories?.get("zi"))
                rootView.ll_loading.visibility = View.GONE
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_word_book_sort
    }

    override fun initViews() {
        rootView.tv_title.text = getString(R.string.book_select_title)
        iv_back.setOnClickListener(this)
        rootView.fab_close.setOnClickListener(this)
        // Three columns, so the fourth book starts the second row.
        rootView.recycle_view_edit.layoutManager = GridLayoutManager(context, 3)
        bookAdapter = BookAdapter()
        rootView.recycle_view_edit.adapter = bookAdapter
        bookAdapter?.onItemClickListener = BookSuggestClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
            }
            R.id.fab_close -> dismiss()
        }
    }

    interface BookSelectListener {
        fun onBookSelected(id: String, bookName: String)
    }

    internal inner class BookAdapter : BaseItemDraggableAdapter<String, BaseViewHolder>(
            R.layout.item_layout_book_show,
            null
    ) {

        override fun setNewData(data: MutableList<String>?) {
            super.setNewData(data)
        }

        override fun convert(baseViewHolder: BaseViewHolder, item: String?) {
            // Drawable ids are looked up by names that the resource strings build from the book
            // id, so each id needs matching cover and icon images.
            baseViewHolder.setImageResource(R.id.iv_book_cover, FontManager.getInstance().getDrawableId(getString(R.string.image_name_cover, item)))
            baseViewHolder.setImageResource(R.id.iv_book_icon, FontManager.getInstance().getDrawableId(getString(R.string.image_name_icon, item)))
            // The index is one-based: the item at position 0 shows "1".
            baseViewHolder.setText(R.id.tv_index, (baseViewHolder.adapterPosition + 1).toString())
            baseViewHolder.setText(R.id.tv_book_name, item)
            // Books missing from the description map keep the raw id set above as their name.
            bookInfoMap?.get(item)?.let {
                baseViewHolder.setText(R.id.tv_book_name, it.name)
            }
        }
    }
}
