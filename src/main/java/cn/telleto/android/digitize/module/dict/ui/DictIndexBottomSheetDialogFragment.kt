/*
 * Bottom sheet dialog that hosts the dictionary index fragment and closes from a back button.
 * initViews places a HomeDictIndexFragment into the sheet's container. onCreateView registers a
 * show listener on the dialog before the base class builds the view, and onClick hides the
 * keyboard before dismissing.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cn.telleto.android.digitize.databinding.FragmentBottomIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseBottomSheetDialogFragment
import welderex.hub.DictIndexSheetShowListener

/**
 * Implements View.OnClickListener itself, so the back button is routed to onClick by its view id.
 */
class DictIndexBottomSheetDialogFragment : BaseVmDbBottomDialogFragment<BaseViewModel, FragmentBottomIndexBinding>(), View.OnClickListener {

    private var homeFragment: HomeDictIndexFragment?=null

    override fun getLayoutId3(): Int {
        return R.layout.fragment_bottom_index
    }

    override fun initViews4() {
    }

    override fun initData() {
    }

    override fun initViews() {
        // The child fragment is created once and reused if initViews runs again on the same
        // instance.
        if (homeFragment == null) {
            homeFragment = HomeDictIndexFragment()
        }
        AppBaseBottomSheetDialogFragment.switchContainerFragment(this, homeFragment!!)

        binding.ivBackHome.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_home -> {
                // The keyboard is hidden before dismissing, while the view is still attached.
                WelderexAppKeyboardApi.hideKeyboard(view)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set here, before the dialog is shown, so the listener runs on the first show.
        dialog?.setOnShowListener(DictIndexSheetShowListener(this))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Bottom sheet callback that ignores slide and state changes.
     */
    class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }
    }
}
