/*
 * Hosts the sentence collection screen for one item and shows CollectionSentenceMainFragment in
 * the content container. initData4 reads the item id and name from the intent, creates the
 * fragment once and registers a title observer. When a new intent carries a positive id,
 * onNewIntent refreshes the same fragment through setInfo instead of recreating it, and registers
 * the observer again. refreshMainContent lets the fragments ask for the main page to be shown
 * again.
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
import welderex.hub.CollectionSentenceTitleObserver
import welderex.hub.PreferenceDelegate2
import welderex.hub.StatusBarUtils

class CollectionSentenceActivity : BaseViewBindingActivity<ActivityCollectionSubstanceLibLayoutBinding>() {

    internal var itemId: Int? = null
    internal var itemName: String? = null

    //主内容页面的fragment
    private var mainFragment: CollectionSentenceMainFragment? = null

    //编辑，移动页面的Fragment
    internal var editFragment: CollectionSubstanceEditFragment? = null
    internal var moveFragment: CollectionSubstanceMoveFragment? = null
    /**
     * Reads of this value go through PreferenceDelegate2, and the value is passed to the main
     * fragment in onNewIntent.
     */
    private var sortType: String by PreferenceDelegate2("050_1", "10012")
    internal val gtypeId = WelderexAppEnvApi.gtypeId

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun initData4() {
        // A missing id becomes 0, but a missing name stays null, and showMainFragment will then
        // throw on itemName!!.
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        showMainFragment()
        registerFavoriteListener(CollectionSentenceTitleObserver(this))
    }

    override fun bindLayoutId(): Int {
        return R.layout.activity_collection_substance_lib_layout
    }

    override fun initViews() {

    }

    override fun initObservers() {

    }

    //用新值刷新主页面的内容
    fun refreshMainContent(refresh: Boolean) {
        showMainFragment()
        if (refresh) {
            // The toolbar update is told whether the fragment's adapter currently holds any data,
            // with null data counting as empty.
            mainFragment?.let { it.updateToolbar(!it.adapter?.data.isNullOrEmpty()) }
        }
    }

    private fun showMainFragment() {
        // The fragment is created only once, so later calls reuse it with the id and name from
        // that first creation.
        if (mainFragment == null) {
            mainFragment = CollectionSentenceMainFragment.create(itemId!!, itemName!!, gtypeId.toString())
        }
        switchFragmentInContainer(R.id.content_fl, mainFragment!!, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor2(this, ContextCompat.getColor(this,  R.color.color_background_default))
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WelderexLogApi.error(getLogTag(), "onNewIntent()")
        intent?.let {
            val id = it.getIntExtra("extra_item_id", 0)
            val name = it.getStringExtra("extra_item_name")
            // An id of 0 or less, which includes a missing extra, leaves the current item
            // unchanged.
            if (id > 0) {
                itemId = id
                itemName = name
                // 再次初始化，显示正确的数据
                mainFragment?.setInfo(itemId, itemName, sortType)
                //需要重新设置监听
                registerFavoriteListener(CollectionSentenceTitleObserver(this))
            }
        }
    }
}
