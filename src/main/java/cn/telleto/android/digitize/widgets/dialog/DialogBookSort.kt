/*
 * Shows a three-column grid of book keys inside a dialog fragment, and the user reorders the keys
 * by dragging them. initData loads the order on the IO dispatcher, taking a saved JSON string from
 * preferences or else a bundled asset, along with a map of book details, then hands the "zi" list
 * to BookSortAdapter. The adapter draws each key with a cover, an icon, a position number and,
 * when the details map has an entry, a display name. A drag vibrates when it starts, and when it
 * ends the numbers are refreshed and SaveBookSortCoroutine is started on the IO dispatcher;
 * closing the dialog by any route invokes callback.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDetailBookInfo
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.GsonProvider
import welderex.hub.AssetReader
import welderex.hub.DialogHelper
import welderex.hub.FontManager
import welderex.hub.PreferenceDelegate4
import welderex.hub.SaveBookSortCoroutine
import welderex.hub.VibrationEffects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class DialogBookSort : BaseDialogFragment(), View.OnClickListener {
    companion object {
        private val tagLazy: Lazy<String> = lazy { "DialogBookSort" }
    }

    private val gsonLazy: Lazy<Gson> = lazy { GsonProvider.provideGson() }
    private var adapter: BookSortAdapter? = null

    /** 排序框关闭时调用（调用方据此刷新） */
    var callback: (() -> Unit)? = null

    /**
     * Parsed order lists keyed by name, of which only the "zi" entry is shown; stays null if
     * neither source yields JSON.
     */
    internal var bookSortData: HashMap<String, List<String>>? = null
    /**
     * Book key to details, used by convert to swap a key for its display name; while null, the
     * keys themselves are shown.
     */
    private var bookInfoMap: HashMap<String, WordDetailBookInfo>? = null
    private var vibrator: Vibrator? = null
    /**
     * No initial delay, then 100 ms of vibration; it is played with repeat index -1, so it runs
     * once, on devices below API 26.
     */
    private val vibratePattern: LongArray = longArrayOf(0, 100)
    private val viewCache = mutableMapOf<Int, View>()

    override fun initData() {
        try {
            // The cast is nullable, so with no context the vibrator stays null and drag starts are
            // silent.
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            launch {
                rootView.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.VISIBLE
                withContext(Dispatchers.IO) {
                    loadBookSortData()
                }
                // Uses adapter?., so if the adapter has not been created yet the grid is not
                // filled; a missing "zi" key passes null.
                adapter?.setNewData(bookSortData?.get("zi"))
                rootView.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag2, e)
        }

    }

    private fun loadBookSortData() {
        // This delegated local reads the saved order string under this key, with an empty default;
        // it shadows the field, so the parsed result is stored through this.bookSortData below.
        val bookSortData: String by PreferenceDelegate4("word_detail_book_list_sort_data", "")
        // An empty saved value means no order was stored yet, so the bundled book_list.json
        // supplies the default order.
        val jsonSort = if (bookSortData.isEmpty()) {
            AssetReader.readAssetText(context!!, "json/book_list.json")
        } else {
            bookSortData
        }
        val jsonInfo = AssetReader.readAssetText(context!!, "json/book_describe.json")
        // Null or empty JSON leaves the earlier field value in place rather than clearing it.
        if (!jsonSort.isNullOrEmpty()) this.bookSortData = gsonLazy.value.fromJson(
            jsonSort,
            object : TypeToken<HashMap<String, List<String>>>() {}.type
        )
        if (!jsonInfo.isNullOrEmpty()) bookInfoMap = gsonLazy.value.fromJson(
            jsonInfo,
            object : TypeToken<HashMap<String, WordDetailBookInfo>>() {}.type
        )
    }

    override fun getWindowParams() = null

    override fun getLayoutId() = R.layout.layout_dialog_word_book_sort

    override fun initViews() {
        rootView.findViewById<TextView>(R.id.tv_title).text = WelderexAppStringApi.text2Html(
            getString(R.string.book_dict_sort_edit_title)
        )
        findCachedView(R.id.iv_back)!!.setOnClickListener(this)
        findCachedView(R.id.iv_back)!!.visibility = View.VISIBLE
        rootView.findViewById<FloatingActionButton>(R.id.fab_close)
                .setOnClickListener(this)
        // Three columns, so positions 0 to 2 fill the first row.
        rootView.findViewById<RecyclerView>(R.id.recycle_view_edit).layoutManager =
                GridLayoutManager(context, 3)
        // Position numbers shown to the user start at 1 instead of 0.
        adapter = BookSortAdapter().apply { indexStartsAtOne = true }
        // The callback turns ItemTouchHelper gestures into adapter moves; the same helper must be
        // attached to the grid and given to enableDragItem for dragging to work.
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.recycle_view_edit))
        adapter?.enableDragItem(itemTouchHelper)
        rootView.findViewById<RecyclerView>(R.id.recycle_view_edit).adapter = adapter
        adapter?.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, p1: Int) {
                WelderexLogApi.error(tag2, "onItemDragEnd()")
                // Redraws every cell so each tv_index is recomputed from its new layout position;
                // after moving the third book to the front, the cells read 1, 2, 3 in the new
                // order.
                adapter?.notifyDataSetChanged()
                // Runs SaveBookSortCoroutine, built with this dialog, on the IO dispatcher after
                // every finished drag.
                this@DialogBookSort.launch(Dispatchers.IO, block = SaveBookSortCoroutine(this@DialogBookSort))
            }

            override fun onItemDragMoving(holder: RecyclerView.ViewHolder?, p1: Int, p2: RecyclerView.ViewHolder?, p3: Int) {
                WelderexLogApi.error(tag2, "onItemDragMoving()")
            }

            override fun onItemDragStart(holder: RecyclerView.ViewHolder?, p1: Int) {
                WelderexLogApi.error(tag2, "onItemDragStart()")
                // API 26 and up take the effect from VibrationEffects.default(); older versions
                // use the pattern overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffects.default())
                } else {
                    vibrator?.vibrate(vibratePattern, -1)
                }
            }

        })
    }

    fun findCachedView(
            id: Int
    ): View? {
        return viewCache.getOrPut(R.id.iv_back) { view?.findViewById(R.id.iv_back) ?: return null }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling, so the callback fires for the back button, the
        // close button and any other dismissal.
        callback?.invoke()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // Opens the word detail settings dialog before this one is closed.
                DialogHelper.showWordDetailSetting(activity)
                dismiss()
            }
            R.id.fab_close -> dismiss()
            else -> {}
        }
    }

    inner class BookSortAdapter : BaseItemDraggableAdapter<String, BaseViewHolder>(
            R.layout.item_layout_book_show, null
    ) {
        var indexStartsAtOne = false
        /**
         * Image resources are found from names formatted with the book key; the name text first
         * shows the key and is then replaced by info.name when bookInfoMap holds that key, while a
         * null item returns before that lookup.
         */
        override fun convert(baseViewHolder: BaseViewHolder, item: String?) {
            val label = item
            baseViewHolder.setImageResource(R.id.iv_book_cover, FontManager.getInstance()
                    .getDrawableId(getString(R.string.image_name_cover, label)))
            baseViewHolder.setImageResource(R.id.iv_book_icon, FontManager.getInstance()
                    .getDrawableId(getString(R.string.image_name_icon, label)))
            // Example: with indexStartsAtOne set, the cell at layout position 0 shows "1" and
            // position 4 shows "5".
            baseViewHolder.setText(R.id.tv_index, (baseViewHolder.layoutPosition + if (indexStartsAtOne) 1 else 0).toString())
            baseViewHolder.setText(R.id.tv_book_name, label)
            bookInfoMap?.let {
                it[label ?: return]?.let { info -> baseViewHolder.setText(R.id.tv_book_name, info.name) }
            }
        }

        override fun setNewData(data: List<String>?) {
            super.setNewData(data)
        }

    }

}
