/*
 * Shows a book selection dialog as a grid of categories. onCreate reads bookId and tabType from
 * the arguments, initViews creates a MemorizeColumnAdapter and configures the RecyclerView, and
 * initData asks IndexViewModel to load categories and pushes each result into the adapter. The
 * column count is 5 on tablets and 3 otherwise, and the same number goes to both the load call and
 * the GridLayoutManager. Item and close clicks are routed to helper listener objects that receive
 * this fragment.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.Triple
import welderex.hub.IndexViewModel
import welderex.hub.GridSpacingDecoration2
import welderex.hub.ItemClickDispatcher2
import welderex.hub.DensityUtils
import welderex.hub.MultiClickListener
import welderex.hub.BookSelectSpanSizeLookup
import welderex.hub.GridSpanSizeLookup
import welderex.hub.DeviceUtils

@StabilityInferred(parameters = 0)
class DialogIndexBookSelect : BaseDialogFragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Memoises findViewById per id against the fragment's current view. Only successful lookups
     * are cached, so a missing id is searched again on every call. The unchecked cast means a
     * wrong T fails with ClassCastException where the result is used, not here.
     */
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }


    internal var columnAdapter: MemorizeColumnAdapter? = null

    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(this).get(IndexViewModel::class.java)
    }

    @JvmField
    var bookId: String? = null

    @JvmField
    var tabType: Int? = null

    override fun initData() {
        val bId = this.bookId
        val mode = this.tabType
        // Loading starts only when both arguments are present. The column count passed here (5 or
        // 3) matches the span count chosen in initViews.
        if (bId != null && mode != null) {
            viewModel.loadCategories(bId, mode, if (DeviceUtils.isTablet(BaseApplication.instance)) 5 else 3, true)
        }
        // Observing with viewLifecycleOwner requires the fragment's view to exist, so this needs
        // to run after the view is created. Each emission sets the selected book, replaces the
        // adapter data, then expands all groups. Emissions while columnAdapter is still null are
        // ignored by the ?.also calls.
        viewModel.categoryLiveData.observe(this.viewLifecycleOwner) {

            this.columnAdapter?.also { columnAdapter ->
                columnAdapter.setSelectedBookId(bookId)
            }

            this.columnAdapter?.also { columnAdapter ->
                columnAdapter.setNewData(it)
            }
            this.columnAdapter?.also { columnAdapter ->
                columnAdapter.expandAll()
            }
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun getLayoutId(): Int = R.layout.layout_dialog_index_book_sort

    override fun initViews() {
        columnAdapter = MemorizeColumnAdapter(ArrayList())
        // The three separate lookups below hit viewCache after the first one. The !! calls require
        // recycle_view and fab_close to exist in layout_dialog_index_book_sort.
        findCachedView<RecyclerView>(R.id.recycle_view)!!.also {
            it.adapter = columnAdapter
        }
        findCachedView<RecyclerView>(R.id.recycle_view)!!.also {
            // Tablets use a 5-span grid with BookSelectSpanSizeLookup, and other devices use a
            // 3-span grid with GridSpanSizeLookup. Both lookups receive this fragment.
            if (DeviceUtils.isTablet(BaseApplication.instance)) {
                it.layoutManager = GridLayoutManager(
                    context, 5
                ).apply {
                    spanSizeLookup = BookSelectSpanSizeLookup(this@DialogIndexBookSelect)
                }
            } else {
                it.layoutManager = GridLayoutManager(
                    context, 3
                ).apply {
                    spanSizeLookup = GridSpanSizeLookup(this@DialogIndexBookSelect)
                }
            }
        }
        findCachedView<RecyclerView>(R.id.recycle_view)!!.also {
            it.addItemDecoration(
                GridSpacingDecoration2(
                    DensityUtils.dpToPx(requireContext(), 12f),
                    DensityUtils.dpToPx(requireContext(), 12f)
                )
            )
        }

        columnAdapter?.also {
            it.setOnItemClickListener(ItemClickDispatcher2(this, 1))
        }

        findCachedView<FloatingActionButton>(R.id.fab_close)!!.also {
            it.setOnClickListener(MultiClickListener(this, 4))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so tabType is only left null when there are
        // no arguments at all. getString returns null when "bookId" is absent, which makes
        // initData skip the load.
        arguments?.apply {
            tabType = getInt("tabType")
            bookId = getString("bookId")
        }
    }
}
