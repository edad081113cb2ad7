/*
 * Shows scene images in a multi-column grid with a letter index scroller, fed by the
 * activity-scoped HomeSceneViewModel. onLayoutReady builds the adapter, the grid, the footer and
 * empty views and the listeners. It then reads the index type from the arguments and subscribes to
 * the view model's keys and items. onFirstViewShown shows the loading view and asks the view model
 * to load sections for that type, and the items observer fills the list and hides the loading
 * view. The column count follows screen width and is recomputed on each configuration change.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.HomeSceneViewModel
import welderex.hub.IndexScrollListener
import welderex.hub.SceneImageClickListener
import welderex.hub.SceneScrollListener
import kotlinx.android.synthetic.main.fragment_dict_index.*
import java.util.ArrayList

class SceneImageListPadFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by activityViewModels<HomeSceneViewModel>()
    lateinit var adapter: SceneImagePadAdapter
    private var indexType: Int = 1021
    private var loadingView: View? = null
    internal var emptyText: TextView? = null
    internal var layoutManager: GridLayoutManager? = null

    /**
     * Picks the column count from screen width in pixels: 2400 gives 4, 1600 gives 3, and 1500 or
     * a missing width gives 2. The adapter must already be set, because the span lookup and
     * itemWidthRatio both read it.
     */
    private fun updateSpanCount(){
        val screenW = resources.displayMetrics?.widthPixels
        val spanCount = when {
            (screenW ?: 0) > 2000 -> 4
            (screenW ?: 0) > 1500 -> 3
            else -> 2
        }

        layoutManager = GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 101 类型的条目占满整行
                    return when (adapter.getItemViewType(position)) {
                        101 -> spanCount
                        else -> 1
                    }
                }
            }
        }
        recycle_view.layoutManager = layoutManager
        // Hands the column count to the adapter and rebinds every item so existing rows use it.
        adapter.itemWidthRatio = spanCount
        adapter.notifyDataSetChanged()
    }

    override fun onFirstViewShown(){
        // Nothing is loaded while the fragment is detached.
        if(!isAdded){
            return
        }

        //非静止状态时，滚动到首页
        if (recycle_view?.scrollState == RecyclerView.SCROLL_STATE_IDLE){
        }else {
            layoutManager?.scrollToPosition(DEFAULT_INDEX)
        }

        // The blank, white loading cover stays up until the itemsLive observer hides it.
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
        loadingView?.setBackgroundResource(R.color.base_white)
        loadingView?.visibility = View.VISIBLE

        viewModel.loadSections(indexType)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dict_index

    override fun onLayoutReady() {
        fl_index.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_background_default))
        // The adapter is created before updateSpanCount, which reads it.
        adapter = SceneImagePadAdapter(ArrayList(), viewModel)
        updateSpanCount()
        adapter.bindToRecyclerView(recycle_view)

        adapter.onItemClickListener = SceneImageClickListener(this)
        adapter.setFooterView(LayoutInflater.from(context).inflate(R.layout.layout_list_end, null))
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        emptyText = emptyView.findViewById(R.id.tv_empty)
        emptyText?.text = getString(R.string.no_word_illustrate)
        val indexIv = emptyView.findViewById<ImageView>(R.id.iv_empty).apply {
            setImageResource(R.drawable.ic_index_empty)
        }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A top margin of 200 pixels moves the empty-state image down the page.
        params.setMargins(0, 200, 0, 0)
        indexIv.layoutParams = params
        adapter.setEmptyView(emptyView)

        qib_index_scroller.setOnLetterUpdateListener(IndexScrollListener(this))
        recycle_view.addOnScrollListener(SceneScrollListener(this))
        // A ViewStub can be inflated only once, so this method must run only once per view.
        loadingView = loadingViewStub.inflate()
        // Bundle.getInt gives 0 for a missing key, so the !! throws only when there are no
        // arguments at all.
        indexType = arguments?.getInt("index_type")!!

        viewModel.keysLive.observe(this, Observer { list ->
            qib_index_scroller.visibility = View.VISIBLE
            qib_index_scroller.setBookIndexHeadersForList(list)
        })

        // Each new list replaces the adapter data and is expanded before the loading view is
        // hidden.
        viewModel.itemsLive.observe(this, Observer { list ->
            adapter.setNewData(list)
            adapter.expandAll()
            loadingView?.visibility = View.GONE
        })
        qib_index_scroller.visibility = View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the grid so that a rotation or width change gets a fitting column count.
        updateSpanCount()
        WelderexLogApi.info(logTag, "Attahched:$isAdded,id:$id")
    }
}
