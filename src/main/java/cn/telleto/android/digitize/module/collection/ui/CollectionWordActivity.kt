/*
 * Shows a word-collection screen for one item, whose id, name and type come from the launching
 * intent, inside a single CollectionWordMainFragment placed in the content container. It also
 * registers a CollectionWordRefresher for favourite-data changes. initData4 fills the item fields
 * before showMainFragment runs, because showMainFragment needs them. onNewIntent keeps the
 * existing fragment, copies the new item values into it and rebuilds its adapter.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.CollectionWordRefresher

@Deprecated("Use WelderexCollectionModule")
@StabilityInferred(parameters = 0)
class CollectionWordActivity : BaseActivity() {
    override fun initViews() {  }

    override fun getLayoutId() = R.layout.activity_collection_substance_lib_layout

    override fun getStatisticLabel() = "app_41_${getString(R.string.study_my_collecton)}"

    override fun initData4() {
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")
        // A missing type extra defaults to 1; a missing id defaults to 0.
        itemType = intent.getIntExtra("extra_item_type", 1)
        showMainFragment()

        registerFavoriteDataListener(CollectionWordRefresher(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        WelderexLogApi.error(logTag, "onNewIntent()")

        if (intent != null) {
            val newItemId = intent.getIntExtra("extra_item_id", 0)
            val newItemName = intent.getStringExtra("extra_item_name")
            val newItemType = intent.getIntExtra("extra_item_type", 1)
            // Only a positive id replaces the current item; an intent without an id leaves the
            // screen as is and registers no new listener.
            if (newItemId > 0) {
                this.itemId = newItemId
                this.itemName = newItemName
                this.itemType = newItemType

                mainFragment?.run {
                    this.itemId = newItemId
                    this.itemName = newItemName
                    // itemType was just set from getIntExtra, so it is non-null here.
                    this.itemType = this@CollectionWordActivity.itemType!!
                    this.setupAdapter()
                }

                registerFavoriteDataListener(CollectionWordRefresher(this))
            }

        }
    }

    /**
     * With forceRefresh false the fragment is only re-attached; with true its adapter is also
     * rebuilt.
     */
    fun refreshCollection(forceRefresh: Boolean) {
        showMainFragment()
        if (forceRefresh) {
            mainFragment?.setupAdapter()
        }
    }

    val gtypeId: Int = WelderexAppEnvApi.getGtypeId()

    var itemId: Int? = null
    var itemName: String? = null

    var itemType: Int? = null

    var mainFragment: CollectionWordMainFragment? = null

    fun showMainFragment() {
        if (mainFragment == null) {
            val viewId = itemId?.toInt()
            if (viewId != null) {
                // Requires a non-null itemName whenever itemId is set.
                mainFragment = CollectionWordMainFragment.newInstance(viewId, itemName!!, gtypeId.toString())
            }

            mainFragment?.run {
                this.itemId = this@CollectionWordActivity.itemId
                this.itemName = this@CollectionWordActivity.itemName
                this.itemType = this@CollectionWordActivity.itemType!!
                this.setupAdapter()
            }
        }
        // When itemId is null no fragment exists and the !! throws, so the item fields must be
        // filled first.
        AppDispatcherActivity.switchFragmentInContainer(this, R.id.content_fl, mainFragment!!, false)
    }


    var editFragment: CollectionSubstanceEditFragment? = null

    var moveFragment : CollectionSubstanceMoveFragment? = null

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Non-null lookups are cached by id; null results are not stored, so later calls search again.
     */
    override fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
