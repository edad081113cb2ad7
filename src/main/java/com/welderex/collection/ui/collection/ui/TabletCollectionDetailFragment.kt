/*
 * Hosts the tablet collection detail pane: a toolbar above one child fragment in content_fl. Mode
 * 0 shows the word list and any other mode shows the sentence list. initData reads the type id,
 * name and mode from the arguments, so it has to run before the toolbar and child are built. The
 * activity-scoped CollectionViewModel's itemsLiveData controls whether the share button is shown.
 * The manage button opens an ItemActionPopup whose handlers each receive this fragment. Each child
 * is created once and then reused, with later calls pushing the current id and name into it.
 */
package com.welderex.collection.ui.collection.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.databinding.FragmentTabletCollectionDetailBinding
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CopyActionHandler
import welderex.hub.ExportActionHandler
import welderex.hub.ItemActionPopup
import welderex.hub.PreferenceDelegate2
import welderex.hub.ScanOrInputClickAction
import welderex.hub.SelectionChangedHandler
import welderex.hub.ShowSettingAction
import welderex.hub.ShowSortAction
import welderex.hub.ViewClickRouter

class TabletCollectionDetailFragment : BaseViewBindingFragment<FragmentTabletCollectionDetailBinding>(), View.OnClickListener {

    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity
     * asking the same way gets this instance.
     */
    internal val viewModel: CollectionViewModel by activityViewModels()

    /**
     * Exposes the same instance publicly, since viewModel itself is internal to the module.
     */
    val collectionViewModel: CollectionViewModel
        get() = viewModel

    // Sort order and displayed fields, persisted as preferences
    val wordSortType: String by PreferenceDelegate2("048_2", "10012")
    val wordCheckType: Set<String> by PreferenceDelegate2(
        "049_5",
        setOf(
            "10017",
            "10018",
            "10021",
            "10019",
            "10020"
        )
    )
    internal val sentenceSortType: String by PreferenceDelegate2("050_2", "10012")

    val sentenceCheckType: Set<String> by PreferenceDelegate2(
        "085_2",
        setOf(
            "10018",
            "10021",
            "10019",
            "10020"
        )
    )

    var typeId: Int? = null
    var typeName: String? = null
    internal var gtypeId: String? = null

    /**
     * Read by onClick to decide whether back returns to the main list or is passed to the
     * activity.
     */
    private var currentFragment: BaseViewBindingFragment<*>? = null
    var wordMainFragment: CollectionWordMainFragment? = null
    var sentenceMainFragment: CollectionSentenceMainFragment? = null
    var substanceEditFragment: CollectionSubstanceEditFragment? = null
    var substanceMoveFragment: CollectionSubstanceMoveFragment? = null

    var popupWindow: ItemActionPopup? = null
    /**
     * 0 selects the word child and popup type 1. Any other value selects the sentence child and
     * popup type 5.
     */
    var mode: Int = 0
    
    override fun getLayoutResId(): Int = R.layout.fragment_tablet_collection_detail

    override fun onFirstViewShown() {
        // initData must come first, because showMainFragment returns early without a typeId and
        // the toolbar title is typeName. The toolbar then starts with sharing shown until
        // itemsLiveData reports otherwise.
        initData()
        
        // 设置初始工具栏
        updateToolbar(true)
        showMainFragment()
    }

    override fun initView() {
        // Empty implementation as required by BaseViewBindingFragment
    }

    override fun onLayoutReady() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view. A null or empty
        // list hides the share button.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            updateToolbar(items?.isNotEmpty() == true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initData() {
        // With no arguments, typeId stays null and mode stays 0. A bundle lacking extra_type_id
        // gives 0, not null, so a child is still built.
        arguments?.let { bundle ->
            typeId = bundle.getInt("extra_type_id", 0)
            typeName = bundle.getString("extra_type_name")
            mode = bundle.getInt("extra_mode", 0)
        }
        gtypeId = WelderexAppEnvApi.getGtypeId().toString()
    }

    /**
     * Shows the main child again. With forceReload it also reloads: words through loadWordData,
     * sentences with the stored sentenceSortType.
     */
    fun refreshMainFragment(forceReload: Boolean) {
        showMainFragment()
        if (forceReload) {
            if (mode == 0) {
                wordMainFragment?.loadWordData()
            } else {
                sentenceMainFragment?.loadData(sentenceSortType)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // From the edit or move child, back returns to the main list and forces a reload.
                // Otherwise the host activity handles back.
                if (currentFragment is CollectionSubstanceEditFragment || currentFragment is CollectionSubstanceMoveFragment) {
                    refreshMainFragment(true)
                } else {
                    activity?.onBackPressed()
                }
            }

            R.id.tv_toolbar_right1 -> {
                // Only the current LiveData value is read, so a list that has not loaded yet
                // counts as empty.
                val isEmpty = viewModel.itemsLiveData.value.isNullOrEmpty()
                popupWindow = ItemActionPopup(requireContext(), isEmpty)
                // For example, mode 2 gives type 5, and the same type is passed to the sort and
                // setting actions below.
                val type = if (mode == 0) 1 else 5
                // The popup is anchored to the manage button. This needs mDataBinding, so the view
                // must still exist at click time.
                popupWindow?.show(type, mDataBinding!!.includeToolbarLayout.tvToolbarRight1)
                
                popupWindow?.renameAction = ShowSortAction(this, type)
                popupWindow?.moveAction = ShowSettingAction(this, type)
                popupWindow?.exportAction = ExportActionHandler(this)
                popupWindow?.onSelectionChanged = SelectionChangedHandler(this)
                popupWindow?.copyAction = CopyActionHandler(this)
                popupWindow?.deleteAction = ScanOrInputClickAction(this)
            }
        }
    }

    /**
     * 更新顶部工具栏的显示内容
     * @param showShareAll 是否显示"全部分享"按钮
     */
    private fun updateToolbar(showShareAll: Boolean) {
        val toolbar = mDataBinding!!.includeToolbarLayout
        toolbar.tvToolbarTitle.text = typeName
        
        toolbar.ivBack.visibility = View.GONE
        toolbar.tvToolbarLeft1.visibility = View.GONE
        // 只要有item（无论是word还是sentence）就显示分享按钮
        if (showShareAll) {
            toolbar.tvToolbarRight2.visibility = View.VISIBLE
            toolbar.tvToolbarRight2.text = getString(R.string.title_category_share)
            // Share taps are routed through ViewClickRouter with this fragment and 6, not through
            // onClick.
            toolbar.tvToolbarRight2.setOnClickListener(ViewClickRouter(this, 6))
        } else {
            toolbar.tvToolbarRight2.visibility = View.GONE
        }
        // The manage button is always shown and lands in onClick's tv_toolbar_right1 branch.
        toolbar.tvToolbarRight1.visibility = View.VISIBLE
        toolbar.tvToolbarRight1.text = getString(R.string.title_manage)
        toolbar.tvToolbarRight1.setOnClickListener(this)
        toolbar.ivBack.setOnClickListener(this)
    }

    private fun showMainFragment() {
        mDataBinding!!.includeToolbarLayout.root.visibility = View.VISIBLE
        if (mode == 0) {
            if (wordMainFragment == null) {
                // Without a typeId, no child is created and nothing is switched, so the current
                // content stays.
                val tid = typeId ?: return
                wordMainFragment = CollectionWordMainFragment.newInstance(tid, typeName ?: "", gtypeId)
            } else {
                // A reused word child gets the current id and name. If it is attached, it loads at
                // once. If not, needsReload defers loading, as the log states.
                val fragment = wordMainFragment!!
                fragment.itemId = typeId
                fragment.itemName = typeName
                if (fragment.isAdded) {
                    fragment.loadWordData()
                } else {
                    // 尚未附加到 Activity，改在 onResume 中加载数据
                    WelderexLogApi.error("CollectionWordMainFragment", "Fragment not attached to Activity in setInfo, will get data in onResume")
                    fragment.needsReload = true
                }
            }
            // Puts the word child into content_fl and records it so back handling knows the main
            // list is showing.
            AppBaseFragment.switchChildFragment(this, R.id.content_fl, wordMainFragment!!, false)
            currentFragment = wordMainFragment
        } else {
            if (sentenceMainFragment == null) {
                val tid = typeId ?: return
                val name = typeName.toString()
                sentenceMainFragment = CollectionSentenceMainFragment.create(tid, name, gtypeId)
            } else {
                // A reused sentence child receives id, name and the stored sort type in one
                // setInfo call.
                sentenceMainFragment!!.setInfo(typeId, typeName, sentenceSortType)
            }
            AppBaseFragment.switchChildFragment(this, R.id.content_fl, sentenceMainFragment!!, false)
            currentFragment = sentenceMainFragment
        }
    }

    companion object {

    }
}
