/*
 * Shows an index list for one query word, with a letter bar for quick jumps, and fills it by
 * passing content from the activity-level WordSearchViewModel to the fragment's own
 * FuluSearchViewModel. onLayoutReady wires the list, dividers, listeners and loading overlay.
 * onFirstViewShown starts the first load and registers observers. Loading runs again on each new
 * search result and on each app event whose second value is true. The index list observer hides
 * the overlay and sets loadingState, and onResume recomputes the adapter's authorization.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.QuickIndexBar
import welderex.hub.BindingConfig
import welderex.hub.DictFontLoader
import welderex.hub.FreeUsageLimiter
import welderex.hub.FuluIndexBinder
import welderex.hub.FuluIndexScrollListener2
import welderex.hub.FuluSearchViewModel
import welderex.hub.FuluWordsScrollListener
import welderex.hub.WordSearchViewModel
import welderex.hub.WordsItemClickListener

class FuluWordsListFragment : BaseBindingFragment() {
    /**
     * Fetched with getActivityViewModel, unlike viewModel below, which comes from
     * getFragmentViewModel.
     */
    internal val repository: WordSearchViewModel by lazy {
        getActivityViewModel(
            WordSearchViewModel::class.java
        )
    }
    private val viewModel: FuluSearchViewModel by lazy { getFragmentViewModel(FuluSearchViewModel::class.java) }
    internal var layoutManager: LinearLayoutManager? = null
    /**
     * Read once; if the argument is absent it is null and every getFuluContent load in this class
     * is skipped.
     */
    internal val queryWord by lazy { arguments?.getString("extra_bundle_key") }
    internal val adapter by lazy { FuluIndexBinder(context, repository) }
    private var loadingView: View? = null
    /**
     * Re-reads authorization on each call and redraws the whole list, so a change made elsewhere
     * shows up when the fragment resumes.
     */
    internal val adapterRefresher: () -> Unit = {
        adapter.authEnabled = FreeUsageLimiter.isAuthorized("4404224", true)
        adapter.notifyDataSetChanged()
    }
    override fun onLayoutReady() {
        val tipsView =
            findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView
        tipsView.typeface =
            DictFontLoader.getInstance().loadTypeface("font/regular.ttf")
        layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (findCachedView(R.id.recycle_view) as RecyclerView).layoutManager =
            layoutManager
        val itemDecoration = DividerItemDecoration(
            context,
            RecyclerView.VERTICAL,
        )
        // The custom divider is used only if the drawable resolves; otherwise the decoration keeps
        // its default.
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.list_sep_line_e3e3e3
        )?.let { itemDecoration.setDrawable(it) }
        (findCachedView(R.id.recycle_view) as RecyclerView).addItemDecoration(itemDecoration)
        adapter.setItemClickListener(WordsItemClickListener((this@FuluWordsListFragment)))
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_list_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_empty)
        (emptyView.findViewById(R.id.iv_empty) as ImageView).setImageResource(R.drawable.ic_index_empty)
        (findCachedView(R.id.qib_index_scroller) as QuickIndexBar).setOnLetterUpdateListener(
            FuluIndexScrollListener2((this))
        )
        (findCachedView(R.id.recycle_view) as RecyclerView).addOnScrollListener(
            FuluWordsScrollListener((this))
        )
        // A ViewStub can be inflated only once, since it replaces itself in the hierarchy, so this
        // view reference is kept for later show and hide.
        loadingView = (findCachedView(R.id.loadingViewStub) as ViewStub).inflate()
    }

    override fun onFirstViewShown() {
        // Before any search result exists, the second argument falls back to an empty query.
        queryWord?.let { query ->
            repository.getFuluContent(query)?.let { info ->
                viewModel.loadSuggestions(
                    info,
                    repository.resultLiveData.value?.second ?: ""
                )
            }
        }
        // If the result query is empty, loadingState is false. With a query such as "abc", it is
        // true only when nodes is empty. If resultLiveData has no value yet, it is left unchanged.
        viewModel.indexListLive.observe((this)) { nodes ->
            loadingView?.isVisible = false
            repository.resultLiveData.value?.let {
                if (it.second.isEmpty()) {
                    viewModel.loadingState.set(false)
                } else {
                    viewModel.loadingState.set(nodes.isEmpty())
                }
            }
        }
        viewModel.titleListLive.observe((this)) { nodes ->
            (findCachedView(R.id.qib_index_scroller) as QuickIndexBar).setBookIndexHeadersForList(
                nodes
            )
        }
        // appViewModel may be null, in which case no observer is registered; events whose second
        // is null or false are ignored.
        appViewModel?.eventFlow?.observe((this)) { er ->
            if (er?.second == true) {
                queryWord?.let { query ->
                    repository.getFuluContent(query)?.let { info ->
                        viewModel.loadSuggestions(
                            info,
                            repository.resultLiveData.value?.second ?: ""
                        )
                    }
                }
            }
        }
        // Each result is destructured as (success, query); the toolbar's first button is shown
        // only when the search failed.
        repository.resultLiveData.observe((this)) { (success, query) ->
            repository.toolbarConfigLiveData.value?.let {
                it.drawableBtnOneVisible.set(!success)
            }
            queryWord?.let { key ->
                repository.getFuluContent(key)?.let { info ->
                    viewModel.loadSuggestions(
                        info,
                        query
                    )
                    // The overlay appears with blank text only when content exists to load, and
                    // the indexListLive observer hides it once the list arrives.
                    loadingView?.let {
                        it.findViewById<TextView>(R.id.tv_loading)?.text = ""
                        it.setBackgroundResource(R.color.base_half_white)
                        it.isVisible = true
                    }
                }
            }
        }

    }

    public override fun getBindingConfig(): BindingConfig {
        // Reading adapter here forces its lazy creation, so it needs a context by the time this
        // config is requested.
        return BindingConfig(R.layout.fragment_fulu_index, viewModel).apply {
            addBindingVariable(51, viewModel)
            addBindingVariable(1, adapter)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list reflects current authorization.
        adapterRefresher.invoke()
    }

    companion object
}
