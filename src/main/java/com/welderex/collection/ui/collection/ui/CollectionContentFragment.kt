/*
 * Shows one collection type's favorite categories in a RecyclerView with an add-collection footer.
 * The factory stores the arguments, and onCreate reads them into collectionType and groupType.
 * onLayoutReady builds the adapter and footer and then calls loadCollections. loadCollections
 * queries the list on the IO dispatcher and passes it to the adapter on the main thread.
 * onFirstViewShown also calls loadCollections, and a load that finishes while adapter is null only
 * updates collections.
 */
package com.welderex.collection.ui.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.FragmentCollectionLibListBinding
import com.welderex.collection.databinding.LayoutFooterLibCollectionBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.adapter.CollectionItemInfoAdapter
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClickHandler5
import welderex.hub.ItemClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionContentFragment : BaseViewBindingFragment<FragmentCollectionLibListBinding>() {

     /**
      * Filled from the "type" argument in onCreate and overwritten by every loadCollections call;
      * loads fall back to 1 when it is null.
      */
     var collectionType: Int? = null

     var adapter: CollectionItemInfoAdapter? = null
     var collections: MutableList<FavoriteCategory>? = null
     /**
      * Filled from the "gtype" argument and passed to the query through toString(), so a null
      * value reaches it as the text "null".
      */
     var groupType: String? = null

    object CollectionContentFragmentFactory {
        @JvmStatic
        fun newInstance(
            type: Int,
            gtype: String
        ): CollectionContentFragment {
            // The keys "type" and "gtype" used here are the ones onCreate reads back.
            val fragment = CollectionContentFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("gtype", gtype)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {

    }

    override fun onFirstViewShown() {
        // The load runs asynchronously, so pageName is set before the list arrives.
        loadCollections(collectionType ?: 1)
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_collection_lib_list
    }

    override fun onLayoutReady() {
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        adapter = CollectionItemInfoAdapter( collectionType)
        binding.recycleView.adapter = adapter

        val addCollectionFooter = LayoutFooterLibCollectionBinding.inflate(
            LayoutInflater.from(context), binding.recycleView, false
        )
        adapter?.addFooterView(addCollectionFooter.root)
        // Types 1 and 7 show the word hint; every other value, including null, shows the sentence
        // hint.
        if (collectionType != null && collectionType == 1) {
            addCollectionFooter.llTabSentenceHint.visibility =View.GONE
            addCollectionFooter.llTabWordHint.visibility =View.VISIBLE
        } else if (collectionType != null && collectionType == 7) {
            addCollectionFooter.llTabSentenceHint.visibility =View.GONE
            addCollectionFooter.llTabWordHint.visibility =View.VISIBLE
        } else {
            addCollectionFooter.llTabSentenceHint.visibility =View.VISIBLE
            addCollectionFooter.llTabWordHint.visibility =View.GONE
        }
        addCollectionFooter.addCollectionBtn
            .setOnClickListener(ClickHandler5(
                this, 5))
        adapter?.setOnItemClickListener(ItemClickDispatcher(this, 2))
        loadCollections( collectionType ?: 1)
    }


    fun loadCollections(type: Int) {
        // Returns early when the fragment is detached, leaving collectionType and the shown list
        // unchanged.
        if (activity == null) {
            WelderexLogApi.error(getLogTag(), "Fragment $this not attached to an activity.")
            return
        }
        collectionType = type
        WelderexLogApi.info(getLogTag(), "getdata() type = $type")

        // lifecycleScope cancels this job when the fragment's lifecycle is destroyed, so a late
        // result is dropped.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The cast is checked only against MutableList; the element type is not verified
                // at runtime.
                collections = DBCollectionApi.getCollectionList(type, groupType.toString()) as MutableList<FavoriteCategory>
            }
            adapter?.setNewData(collections)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Copying the arguments before super.onCreate means the fields are already set when the
        // base onCreate runs.
        if (arguments != null) {
            // Bundle.getInt returns 0 when "type" is absent, so collectionType becomes 0, not
            // null.
            collectionType = arguments?.getInt("type")
            groupType = arguments?.getString("gtype")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        super.onDestroyView()
    }
}
