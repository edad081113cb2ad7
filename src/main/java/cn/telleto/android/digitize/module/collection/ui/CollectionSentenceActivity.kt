/*
 * Hosts a list of favorite sentences for one collection id and name taken from the launching
 * intent, shown in a single main fragment. The main fragment is created once and re-shown through
 * switchFragmentInContainer. A favorite-data listener re-shows it without reloading. A new intent
 * with a positive id retargets the existing fragment and reloads it with the current sortType.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.Intent

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ObservableState

@Deprecated("Use WelderexCollectionModule")
class CollectionSentenceActivity : BaseActivity() {

    internal var itemId: Int? = null
    internal var itemName: String? = null

    internal val gtypeId = WelderexAppEnvApi.gtypeId
     var mainFragment: CollectionSentenceMainFragment? = null
     var editFragment: CollectionSubstanceEditFragment? = null
     var moveFragment: CollectionSubstanceMoveFragment? = null

    /**
     * Value read through ObservableState with this key and default; each reload passes its current
     * value to loadPage.
     */
    val sortType: Int by ObservableState<Int>("050_1", 10012)

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_substance_layout
    }

    override fun initViews() {
    }

    override fun initData4() {
        // A missing id becomes 0.
        itemId = intent.getIntExtra("extra_item_id", 0)
        itemName = intent.getStringExtra("extra_item_name")

        showMainFragment()
        registerFavoriteDataListener { _, _ ->
            refreshFragment(false)
        }
    }

    fun refreshFragment(refreshList: Boolean) {
        showMainFragment()
        // With false, the fragment is only brought back into the container and its data is not
        // reloaded.
        if (refreshList) mainFragment?.loadPage(sortType)
    }

    fun showMainFragment() {
        if (mainFragment == null) {
            // Requires both extras: a missing name leaves itemName null and !! throws on first
            // creation.
            mainFragment = CollectionSentenceMainFragment.newInstance(itemId!!, itemName!!, gtypeId.toString())

        }
        AppDispatcherActivity.switchFragmentInContainer(this, R.id.content_fl, mainFragment!!, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WelderexLogApi.error(getLogTag(), "onNewIntent()")
        intent?.let {

            val newItemId = it.getIntExtra("extra_item_id", 0)
            val newItemName = it.getStringExtra("extra_item_name")
            // Intents with no id or an id of 0 or less leave the current page unchanged.
            if (newItemId > 0) {
                itemId = newItemId
                itemName = newItemName
                // If the fragment does not exist yet, only the fields change; showMainFragment
                // later builds it with the new id and name.
                mainFragment?.let { f ->
                    val sType = sortType
                    f.itemId = itemId
                    f.itemName = itemName
                    f.loadPage(sType)

                }

                registerFavoriteDataListener { _, _ ->
                    refreshFragment(false)
                }
            }
        }

    }


    override fun getStatisticLabel(): String {
        return "app_41_" + getString(R.string.study_my_collecton)
    }


}
