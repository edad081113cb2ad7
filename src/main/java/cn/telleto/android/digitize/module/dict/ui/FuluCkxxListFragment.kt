/*
 * Shows an indexed word list, with a RecyclerView bound to ListViewModel and IndexListAdapter and
 * a QuickIndexBar for jumping by letter. onLayoutReady sets up the layout manager, divider,
 * index-bar and scroll listeners, and the loading stub. onFirstViewShown observes wordList to
 * rebuild the index bar headers. It also starts an index load on the IO dispatcher and repeats it
 * whenever the keyword changes. The listeners are built with this fragment, which exposes
 * layoutManager and adapter as internal members for them to use.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.QuickIndexBar
import welderex.hub.BindingConfig
import welderex.hub.FontManager
import welderex.hub.IndexListAdapter
import welderex.hub.ListViewModel
import welderex.hub.FuluIndexScrollListener
import welderex.hub.IndexBarScrollListener
import welderex.hub.loadIndexSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class FuluCkxxListFragment : BaseBindingFragment() {

    /**
     * Assigned in onLayoutReady and null before then; it is internal so the listeners built with
     * this fragment can read it.
     */
    internal var layoutManager : LinearLayoutManager? = null

    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewModel: ListViewModel by lazy {
        getActivityViewModel(ListViewModel::class.java)
    }

    /**
     * Created lazily, so its first use, in getBindingConfig, builds it with the view model.
     */
    internal val adapter: IndexListAdapter by lazy {
        IndexListAdapter(context, viewModel)
    }

    override fun onFirstViewShown() {
        viewModel.wordList.observe(viewLifecycleOwner) { wordLinkedList ->
            (findCachedView(R.id.qib_index_scroller) as QuickIndexBar).run {
                // Each new word list rebuilds the letter headers on the index bar.
                setBookIndexHeadersForList(wordLinkedList)
            }
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadIndexSuspend()
        }

        // Each keyword change starts another index load on the IO dispatcher. It runs in
        // viewModelScope rather than a view scope.
        viewModel.keyword.observe(viewLifecycleOwner) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadIndexSuspend()
            }
        }
    }

    override fun onLayoutReady() {
        (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).run {
            // The typeface is loaded through FontManager from the path font/regular.ttf.
            typeface = FontManager.getInstance().loadTypeface("font/regular.ttf")
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (findCachedView(R.id.recycle_view) as RecyclerView).run {
            layoutManager = this@FuluCkxxListFragment.layoutManager
        }
        // 分割线
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)
        if (divider != null) {
            decoration.setDrawable(divider)
        }

        (findCachedView(R.id.recycle_view) as RecyclerView).addItemDecoration(decoration)
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_list_empty,
            null
        )
        val emptyForIndex: TextView = emptyView.findViewById(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty).run {
            setImageResource(
                R.drawable.ic_index_empty
            )
        }

        (findCachedView(R.id.qib_index_scroller) as QuickIndexBar).run {
            // Letter taps on the index bar go to a listener that holds this fragment.
            setOnLetterUpdateListener(FuluIndexScrollListener(this@FuluCkxxListFragment))
        }
        (findCachedView(R.id.recycle_view) as RecyclerView).addOnScrollListener(IndexBarScrollListener(this))
        (findCachedView(R.id.loadingViewStub) as ViewStub).inflate()
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(
            R.layout.fragment_fulu_ckxx_list,
            viewModel
        ).apply {
            addVariable(51, viewModel)
            addVariable(1, adapter)
        }
    }

    /**
     * Searches inside the fragment's view and returns null when there is no view; only found views
     * are cached.
     */
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun onResume() {
        super.onResume()
    }

}
