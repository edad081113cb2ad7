/*
 * Shows the collection home screen in Compose and turns its user actions into dialogs, activity
 * launches, account prompts and calls to host callbacks. The fragment-scoped category view model
 * loads collections once the view is first shown. While the fragment is STARTED, initView observes
 * its categories and posts the first category under key 1 into the activity-scoped collection view
 * model. Opening a category and changing position are passed to the host only through the two
 * nullable callbacks; if they are unset, those actions do nothing.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseComposeFragment
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.PairValue
import welderex.hub.CollectionHomeViewModel
import welderex.hub.CollectionRemoveAction
import welderex.hub.CommonUtils2
import welderex.hub.DefaultCollectionLoader
import welderex.hub.DialogHelper
import welderex.hub.MembershipHolder
import welderex.hub.PreferenceDelegate2
import welderex.hub.PreferenceDelegate6
import kotlinx.coroutines.launch

class CollectionGridFragment : BaseComposeFragment() {

	val categoryViewModel by viewModels<CollectionHomeViewModel>()
	/**
	 * Activity-scoped, so the same instance is shared with anything else in this activity that
	 * uses activityViewModels.
	 */
	internal val collectionViewModel by activityViewModels<CollectionViewModel>()

	companion object

	/**
	 * Receives fid and type when a category detail is opened; opening also clears that category's
	 * red-point preference.
	 */
	var onFavoriteClick: ((Int, Int) -> Unit)? = null
	var onPositionChange: ((Int) -> Unit)? = null

	override fun onFirstViewShown() {
		categoryViewModel.loadAllCollections2()
	}

	override fun onLayoutReady() {

	}

	override fun initView() {
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				categoryViewModel.categories.collect {
					// Only the first category under key 1 is published; if the key is missing or
					// its list is empty, nothing is posted.
					it[1]?.firstOrNull()?.also { category ->
						collectionViewModel.positionLiveData.postValue(PairValue(category.fid, category.type))
					}
				}
			}
		}
	}

	@Composable
	override fun setComposeContent() {
		CollectionHomeScreen(
			viewModel = categoryViewModel,
			openCataDetail = {
				onFavoriteClick?.invoke(it.fid, it.type)
				PreferenceDelegate6.putValue(false, "red_point_collection_item_fid_${it.fid}_${it.type}")
			},
			openTabSearch = {
				lifecycleScope.launch(
					block = DefaultCollectionLoader(it, this@CollectionGridFragment, null)
				)
				onPositionChange?.invoke(it)
			},
			goReadPool = {
				activity?.finish()
			},
			addCollection = { type ->
				if (MembershipHolder.instance.isVip() || WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
					// Members, and educational devices running the free app, get the add dialog
					// for the requested type.
					DialogHelper.showDialog(
						requireContext(),
						R.string.category_add_cateName_isNull, AddCollectionDialogAction(type)
					)
				} else {
					requireActivity().let {
						// Non-portrait orientation is passed as the last flag
						WelderexAccountModuleApi.openWelderexAccountModule(
							it, null, null, null,
							it.resources?.configuration?.orientation != Configuration.ORIENTATION_PORTRAIT
						)
					}
				}
			},
			showEdit = { fid, type ->
				DialogHelper.showDialog(
					requireContext(),
					R.string.category_add_cateName_isNull,
					RenameCollectionGridFragmentAction(fid, type, this@CollectionGridFragment)
				)
			},
			removeCollection = { type, selectedFids ->
				val fids: MutableList<Int> = mutableListOf()
				fids.addAll(selectedFids)
				categoryViewModel.categories.value[type]?.listIterator()?.apply {
					// The list starts with selectedFids and then gains every flagged item of that
					// type, with no de-duplication. A fid both passed in and flagged is added
					// twice.
					while (hasNext()) {
						next().also {
							if (it.isSelect) {
								fids.add(it.fid)
							}
						}
					}
				}
				if (fids.isNotEmpty()) {
					// Deletion happens only after the user confirms; an empty selection shows a
					// toast at 118 instead.
					CommonUtils2.showCommonDialog(
						requireContext(),
						R.string.delete_collection_hint_title, CollectionRemoveAction(fids, this@CollectionGridFragment, type)
					)
				} else {
					WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
				}
			},
			showNameEmpty = {
				DialogHelper.showDialog(
					requireContext(),
					R.string.category_add_cateName_isNull,
					ShowEmptyNameDialogAction(this)
				)
			},
			goScan = { type ->
				val guideShown by PreferenceDelegate2("090", false)
				if (guideShown == true) {
					// When the stored guide flag is true, scanning opens directly with fid 0.
					startActivity(
						Intent(context, QrScanActivity::class.java).apply {
							putExtras(
								bundleOf(
									"extra_fav_type" to type,
									"extra_fid" to 0
								)
							)
						}
					)
				} else {
					// Otherwise the word input screen opens with the scan-guide extra set.
					startActivity(
						Intent(context, WordInputActivity::class.java).apply {
							putExtras(
								bundleOf(
									"extra_fav_type" to type,
									"extra_scan_guide" to true,
								)
							)
						}
					)
				}
			}
		)
	}
}
