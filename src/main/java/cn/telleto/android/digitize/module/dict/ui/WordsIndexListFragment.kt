/*
 * Lists the words of one index type in a RecyclerView with a letter scroller, empty and loading
 * views, and an optional guide overlay. newInstance stores the type in the arguments, and onCreate
 * reads it back. initView builds the list and starts loading through WordSetViewModel. observeData
 * then fills the list when the view model publishes items and hides the loading view. Item clicks,
 * child clicks and scrolling are handled by listener objects that receive this fragment.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDictIndexBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppResourceHub
import welderex.hub.DeviceUtils
import welderex.hub.HideOnClickListener3
import welderex.hub.HomeViewModel
import welderex.hub.IndexViewModel
import welderex.hub.ObservableState
import welderex.hub.WordFamiliarClickListener
import welderex.hub.WordIndexScrollListener
import welderex.hub.WordSetViewModel
import welderex.hub.WordsIndexItemClickListener
import welderex.hub.WordsIndexScrollListener

class WordsIndexListFragment : BaseVmDbFragment<WordSetViewModel, FragmentDictIndexBinding>() {

    /**
     * This is the default when no arguments are given, and it is the only type that gets the guide
     * overlay.
     */
    @JvmField internal var indexType: Int = 301
    private val pageMode: Int = 49
    var pendingCallback: (() -> Unit)? = null 
    
    /**
     * Created in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var rvLayoutManager: LinearLayoutManager
    lateinit var adapter: WordIndexAdapter
    private lateinit var emptyText: TextView
    
    /**
     * Inflated from a ViewStub in initView; it stays null if the stub is already gone, so every
     * use is null-safe.
     */
    private var loadingView: View? = null
    @JvmField
    internal var guideView: View? = null
    
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance;
     * first access needs an attached activity.
     */
    internal val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    
    /**
     * Activity-scoped; it receives the last subject and book ids when the host is MainPadActivity.
     */
    private val filterViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IndexViewModel::class.java)
    }

    companion object {
        fun newInstance(indexType: Int): WordsIndexListFragment {
            val fragment = WordsIndexListFragment()
            val args = Bundle()
            args.putInt("index_type", indexType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Clears the loading text, sets a half-white background and shows the overlay; it does nothing
     * before the view is inflated.
     */
    fun showLoading() {
        loadingView?.findViewById<TextView>(R.id.tv_loading)?.text = ""
        loadingView?.setBackgroundResource(R.color.base_half_white)
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * The overlay is shown first because it is hidden only when itemsLiveData delivers.
     */
    fun loadIndex() {
        showLoading()
        WordSetViewModel.startLoading(viewModel, indexType)
    }

    override fun onFirstViewShown() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so 301 is used only when there are no
        // arguments at all.
        indexType = arguments?.getInt("index_type") ?: 301
        WelderexLogApi.info(logTag(), "onCreate:index_type->$indexType")
    }

    override fun onLayoutReady() {}

    override fun layoutId(): Int {
        return R.layout.fragment_dict_index
    }

    override fun initView() {
        rvLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getBinding().recycleView.layoutManager = rvLayoutManager

        // Starts empty; items arrive through setNewData in observeData.
        adapter = WordIndexAdapter(ArrayList(), getViewModel(), true)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.let {
            decoration.setDrawable(it)
        }
        getBinding().recycleView.addItemDecoration(decoration)

        adapter.bindToRecyclerView(getBinding().recycleView)
        adapter.onItemClickListener = WordsIndexItemClickListener(this)
        // Inflated with a null parent, so the root's XML layout params are not applied.
        val footerView = LayoutInflater.from(context).inflate(R.layout.layout_list_end, null)
        adapter.setFooterView(footerView)

        adapter.setOnItemChildClickListener(WordFamiliarClickListener(this))

        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        // Kept so that observeData can set the empty message to match the filter mode.
        emptyText = emptyView.findViewById<TextView>(R.id.tv_empty)
        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_index_empty)
        adapter.setEmptyView(emptyView)
        getBinding().qibIndexScroller.setOnLetterUpdateListener(WordsIndexScrollListener(this))
        getBinding().recycleView.addOnScrollListener(WordIndexScrollListener(this))

        //加载动画
        loadingView = getBinding().loadingViewStub.viewStub?.inflate()

        // A list that is still moving is reset to the top before the new load.
        if (getBinding().recycleView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            rvLayoutManager.scrollToPosition(0)
        }
        loadIndex()
        if (indexType == 301) {
            // Stored flag "034_2": whether the click-word guide is still to be shown
            val isShowState = ObservableState("034_2", true)
            val isShow by isShowState

            // Inflated only for this type, and only on the first initView while the stub exists.
            guideView = getBinding().guideImageStub.viewStub?.inflate()
            val imageView = guideView?.findViewById<ImageView>(R.id.guide_image)
            if (isShow) {
                guideView?.visibility = View.VISIBLE
                imageView?.setImageResource(R.drawable.ic_click_word)
                guideView?.setOnClickListener(HideOnClickListener3(this, isShowState))
            } else {
                guideView?.visibility = View.GONE
            }
        }
    }

    override fun observeData() {
        viewModel.subjectNamesLiveData.observe(viewLifecycleOwner) { it ->
            WelderexLogApi.info(logTag(), "quickNameObs it = $it")
            // Both branches pass the same names to the scroller.
            if (DeviceUtils.isPad(BaseApplication.instance) &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                getBinding().qibIndexScroller.setBookIndexHeadersForList(it)
            } else {
                getBinding().qibIndexScroller.setBookIndexHeadersForList(it)
            }
        }
        //数据观察
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            adapter.fenleiKey = viewModel.bookId
            adapter.setNewData(items)
            // Expands all expandable rows of each new data set.
            adapter.expandAll()
            
            // Posted so that the scroll runs after the RecyclerView has taken the new data.
            getBinding().recycleView.post { rvLayoutManager.scrollToPosition(0) } // 新数据从顶部显示
            // A missing setting counts as mode 0, which clears the empty text; modes 1 to 3 each
            // pick a message, e.g. mode 2 shows filter_empty_learning.
            val filterMode = viewModel.indexSetting?.filterMode ?: 0

            when (filterMode) {
                1 -> {
                    emptyText.setText(R.string.filter_empty_unmasted)
                }
                2 -> {
                    emptyText.setText(R.string.filter_empty_learning)
                }
                3 -> {
                    emptyText.setText(R.string.filter_empty_masted)
                }
                else -> {
                    emptyText.text = ""
                }
            }

            // Only MainPadActivity gets the last subject and book ids; postValue delivers them
            // later on the main thread.
            if (activity is MainPadActivity) {
                filterViewModel.lastSettingJson.postValue(viewModel.subjectId)
                filterViewModel.lastUnitId.postValue(viewModel.bookId)
            }
            
            // Hiding here ends the overlay that loadIndex showed, whether the list is empty or
            // not.
            loadingView?.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row after a configuration change such as a rotation.
        adapter.notifyDataSetChanged()
    }

    override fun openWordPage(info: WordExtraInfo) {
        if (pageMode == 50) {
            val wordUwid = info.word_uwid
            if (wordUwid.isNullOrEmpty()) {
                AppResourceHub.CacheHolder.getInstance()
                val uwidList = AppResourceHub.CacheHolder.getUwidList()
                val word = uwidList.getOrNull(info.uwidIndex ?: 0)
            }
        } else {
            super.openWordPage(info)
        }
    }
}
