/*
 * Hosts the word list for one collection item, identified by the id, name and type extras of the
 * launching intent. initData4 copies those extras into fields and then calls showFragment.
 * showFragment builds CollectionWordMainFragment once and places it in the content container, and
 * later calls reuse that same instance. Word data is reloaded through the fragment when a favorite
 * changes, when refresh reports a modification, or when a new intent arrives with a positive id.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.databinding.ActivityCollectionSubstanceLibLayoutBinding
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.StatusBarUtils

/**
 * 单词列表页面。
 */
class CollectionWordActivity : BaseViewBindingActivity<ActivityCollectionSubstanceLibLayoutBinding>() {

    @JvmField
    var mainFragment: CollectionWordMainFragment? = null
    internal var editFragment: CollectionSubstanceEditFragment? = null
    internal var moveFragment: CollectionSubstanceMoveFragment? = null

    internal var itemType: Int? = null
    internal var itemId: Int? = null
    internal var itemName: String? = null
    /**
     * Read once when the activity is constructed and passed to the fragment as a string; it is not
     * read again on new intents.
     */
    internal val gtypeId = WelderexAppEnvApi.getGtypeId()


    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun initData4() {
        // getIntExtra never returns null, so a missing id becomes 0 and itemId is non-null from
        // here on, which makes the null check in showFragment pass.
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        itemType = intent.getIntExtra("extra_item_type", 1) // 使用 1 作为默认类型
        showFragment()
    }

    override fun bindLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun initViews() {
    }

    override fun initObservers() {
        // Both callback arguments are ignored, so any favorite change reloads the whole list;
        // nothing happens before mainFragment exists.
        registerFavoriteListener { _: Int?, _: Int? ->
            mainFragment?.loadWordData()
        }
    }


    /**
     * 刷新数据（如果列表有修改）
     */
    fun refresh(isModified: Boolean) {
        // Re-attaches the existing main fragment instead of creating a new one, because
        // mainFragment is already set once initData4 has run.
        showFragment()
        if (isModified) mainFragment?.loadWordData()
    }

    private fun showFragment() {
        if (mainFragment == null) {
            if (itemId != null) {
                // The launching intent must carry extra_item_name, because it is force-unwrapped
                // here the first time the fragment is built.
                mainFragment = CollectionWordMainFragment.newInstance(itemId!!, itemName!!, gtypeId.toString())
            }
        }
        switchFragmentInContainer(R.id.content_fl, mainFragment!!, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.color_background_default))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WelderexLogApi.error(getLogTag(), "onNewIntent()")

        intent?.let {
            val newItemId = it.getIntExtra("extra_item_id", 0)
            val newItemName = it.getStringExtra("extra_item_name")
            val newItemType = it.getIntExtra("extra_item_type", 1) // 使用 1 作为默认类型

            // A missing or zero id leaves all state untouched. For example, an intent with only a
            // name reads id 0 and is ignored.
            if (newItemId > 0) {
                // 更新Activity中的数据
                itemId = newItemId
                itemName = newItemName
                // itemType is updated only on the activity; the fragment receives just the id and
                // the name.
                itemType = newItemType

                mainFragment?.apply {
                    // 更新Fragment中的数据
                    itemId = newItemId
                    itemName = newItemName

                    // 如果Fragment正在显示，则直接刷新数据
                    if (isAdded) {
                        loadWordData()
                    } else {
                        // Fragment还未附加到Activity，标记需要重新加载
                        WelderexLogApi.error("CollectionWordMainFragment",
                            "Fragment not attached to Activity in setInfo, will get data in onResume")
                        mainFragment!!.needsReload = true
                    }
                }
            }
        }
    }
}
