/*
 * Shows the favorite categories of one type in a list, fetched through ApiRequests.getCategoryList
 * and handed to a CollectionItemInfoAdapter. onCreate reads type and gtype from the arguments set
 * by newInstance. onLayoutReady then builds the list and a footer with a hint and an add button,
 * and makes the first load. Later reloads come from onFirstViewShown and from the activity-scoped
 * HomeViewModel events observed in initViews. All loads go through loadCategories, which also
 * rewrites the type field that AddCollectionCallback reads.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.databinding.FragmentCollectionListBinding
import cn.telleto.android.digitize.databinding.LayoutFooterCollectionBinding
import cn.telleto.android.digitize.module.base.BaseViewBindingFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionItemInfoAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory

import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ApiClient.ApiRequests
import welderex.hub.HomeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A fragment representing a list of Items.
 */
@Deprecated("use WelderexCollectionModule")
class CollectionContentFragment : BaseViewBindingFragment<FragmentCollectionListBinding>() {
    /**
     * Last list fetched by loadCategories; it is replaced on each load and passed to the adapter.
     */
    var categories: MutableList<FavoriteCategory>? = null
    /**
     * Null only when the fragment has no arguments; loads then fall back to type 1.
     */
    var type: Int? = null
    var gtype: String? = null
    var adapter: CollectionItemInfoAdapter? = null
    /**
     * Scoped to the activity, so every fragment of that activity shares this instance and its
     * events.
     */
    // 与基类的 getViewModel() 同为 Activity 作用域的 HomeViewModel；换一个 JVM 名以免签名冲突
    @get:JvmName("getContentViewModel")
    val viewModel: HomeViewModel by lazy { ViewModelProvider(requireActivity()).get(HomeViewModel::class.java) }

    companion object {
        /**
         * Putting type and gtype in the arguments bundle lets onCreate read them back, including
         * after the fragment is recreated.
         */
        fun newInstance(type: Int, gtype: String): CollectionContentFragment {
            val fragment = CollectionContentFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("gtype", gtype)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reloads with the current type (1 when null) and sets the page name; the observers in
     * initViews call this too.
     */
    override fun onFirstViewShown() {
        loadCategories(type ?: 1)
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_collection_list
    }

    override fun onLayoutReady() {
        val layoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = layoutManager
        // The adapter receives the type as it is now, before loadCategories may replace a null
        // type with 1.
        adapter = CollectionItemInfoAdapter(type)
        binding.recycleView.adapter = adapter
        val footerBinding: LayoutFooterCollectionBinding =
            LayoutFooterCollectionBinding.inflate(LayoutInflater.from(context), binding.recycleView, false)
        adapter?.addFooterView(footerBinding.root)
        // Types 1 and 7 show the word hint and every other type shows the sentence hint: type 7
        // makes llTabWordHint visible, while type 3 makes llTabSentenceHint visible.
        if (type != null && type == 1) {
            footerBinding.llTabWordHint.visibility = View.VISIBLE
            footerBinding.llTabSentenceHint.visibility = View.GONE
        } else if (type != null && type ?: 0 == 7) {
            footerBinding.llTabWordHint.visibility = View.VISIBLE
            footerBinding.llTabSentenceHint.visibility = View.GONE
        } else {
            footerBinding.llTabWordHint.visibility = View.GONE
            footerBinding.llTabSentenceHint.visibility = View.VISIBLE
        }
        footerBinding.addCollectionBtn.setOnClickListener {
            DBCollectionApi.showAddCollectionDialog(AddCollectionCallback(this))
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            DictRouter.startCollectionDetailActivity(1, this@CollectionContentFragment, position, adapter.getItem(position))
        }
        loadCategories(type ?: 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // getInt gives 0 when the key is missing; both fields are set before super.onCreate
            // runs.
            type = arguments?.getInt("type")
            gtype = arguments?.getString("gtype")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag, "onDestroyView()")
        super.onDestroyView()
    }

    override fun initViews() {
        // Each position event reloads the list.
        viewModel.positionEvent.observe(viewLifecycleOwner, Observer {
            val position = it.value.toInt()
            onFirstViewShown()
        })
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            WelderexLogApi.info(logTag, "viewModel.homeCollectShow it = ${it.value}")
            // Only a true dismiss value triggers a reload.
            if (it.value) {
                onFirstViewShown()
            }
        })
    }

    // Loads the categories of the given type off the main thread, then shows them in the list.
    fun loadCategories(type: Int) {
        // The viewModel getter needs requireActivity(), so a detached fragment skips the load
        // instead.
        if (activity == null) {
            WelderexLogApi.error(logTag, "Fragment $this not attached to an activity.")
            return
        }
        this.type = type
        WelderexLogApi.info(logTag, "getdata() type = $type")
        // The coroutine lives in the activity-scoped view model's scope, so it is not cancelled
        // with this fragment's view. The fetch runs on IO, and the adapter update runs back on
        // Main.
        viewModel.viewModelScope.launch (Dispatchers.Main){
            withContext(Dispatchers.IO) {
                categories = ApiRequests.getCategoryList(type ?: 0, "$gtype") as MutableList<FavoriteCategory>?
            }
            adapter?.setNewData(categories)
        }
    }

    /**
     * Receives the name entered in the add-collection dialog; empty names are ignored.
     */
    class AddCollectionCallback(private val fragment: CollectionContentFragment) :
        @JvmSuppressWildcards Function1<String, Unit> {
        override fun invoke(collectionName: String) {
            if (!TextUtils.isEmpty(collectionName)) {
                //null=已存在
                if (DBCollectionApi.addCollectionFid(fragment.type!!, collectionName) == null) {
                    WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                }
            }
        }
    }
}
