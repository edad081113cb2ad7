/*
 * Shows an expandable, letter-indexed list of sections from the HomeSceneViewModel it shares with
 * the host activity. onLayoutReady sets up the adapter, the empty view, the letter scroller and
 * the scroll listener. It then observes keysLive and itemsLive before calling loadSections, so
 * keys feed the side index and sections replace the adapter data. The loading view stays visible
 * from that call until itemsLive delivers.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.HomeSceneViewModel
import welderex.hub.ItemClickDispatcher2
import welderex.hub.LetterListScrollListener
import welderex.hub.SceneIndexListener

import kotlinx.android.synthetic.main.fragment_dict_index.*
import kotlinx.coroutines.channels.Channel

class SceneImageListFragment : BaseFragment() {
    val viewModel: HomeSceneViewModel by activityViewModels()
    var indexType = 1021
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var adapter: WordDiscriminationAdapter
    var loadingView: View? = null
    var emptyTextView: TextView? = null
    /**
     * A CONFLATED channel keeps only the latest unreceived query, so a sender never suspends and
     * older queries are dropped.
     */
    val searchChannel = Channel<String>(Channel.CONFLATED)

    override fun onFirstViewShown() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dict_index
    }

    override fun onLayoutReady() {
        rvLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycle_view.layoutManager = rvLayoutManager
        adapter = WordDiscriminationAdapter(ArrayList(), viewModel)
        adapter.bindToRecyclerView(recycle_view)
        adapter.setOnItemClickListener(ItemClickDispatcher2(this, 0))
        adapter.setFooterView(LayoutInflater.from(context).inflate(R.layout.layout_list_end, null))
        adapter.displayMode = 9942

        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        emptyTextView = emptyView.findViewById(R.id.tv_empty)
        emptyTextView?.text = getString(R.string.no_word_illustrate)
        val emptyImage = emptyView.findViewById<ImageView>(R.id.iv_empty)
        emptyImage.setImageResource(R.drawable.ic_index_empty)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Pushes the empty-state image 200 pixels down from the top of its layout.
        params.setMargins(0, 200, 0, 0)
        emptyImage.layoutParams = params
        adapter.setEmptyView(emptyView)

        qib_index_scroller.setOnLetterUpdateListener(SceneIndexListener(this))
        recycle_view.addOnScrollListener(LetterListScrollListener(this))
        loadingView = loadingViewStub.inflate()
        // The !! throws only when the fragment has no arguments bundle; a bundle without the key
        // gives getInt's default of 0.
        indexType = arguments?.getInt("index_type")!!

        viewModel.keysLive.observe(this, Observer { keys ->
            qib_index_scroller.setBookIndexHeadersForList(keys)
        })
        // Calling expandAll after setNewData opens every section so its rows show at once, and
        // hiding loadingView ends the loading state set below.
        viewModel.itemsLive.observe(this, Observer { sections ->
            adapter.setNewData(sections)
            adapter.expandAll()
            loadingView?.visibility = View.GONE
        })
        qib_index_scroller.visibility = View.VISIBLE
        // A list that is still moving, for example after a fling, jumps back to the first row
        // before the new load.
        if (recycle_view.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvLayoutManager.scrollToPosition(0)
        }

        val loadingText = loadingView?.findViewById<TextView>(R.id.tv_loading)
        loadingText?.text = ""
        loadingView?.setBackgroundResource(R.color.base_white)
        // The loading view is shown after the observers are registered and just before
        // loadSections, so the itemsLive observer hides it once sections arrive.
        loadingView?.visibility = View.VISIBLE
        viewModel.loadSections(indexType)
    }
}
