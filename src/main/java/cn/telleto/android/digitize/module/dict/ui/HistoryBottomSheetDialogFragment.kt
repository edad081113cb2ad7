/*
 * Shows search history in a bottom sheet dialog and handles its two header buttons. initViews
 * places a single reused history fragment into the sheet's container and routes both buttons to
 * onClick, which dispatches on view id. The back button hides the keyboard and dismisses the
 * sheet. The collection button opens the collection screen for logged-in users or educational
 * free-app builds, and otherwise asks the user to sign in first. onCreateView registers a show
 * listener on the dialog before the view is built.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentBottomHistoryBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BottomSheetShowListener
import welderex.hub.DictionaryPurchases

class HistoryBottomSheetDialogFragment : BaseVmDbBottomDialogFragment<BaseViewModel, FragmentBottomHistoryBinding>(), View.OnClickListener {

    /**
     * Created lazily in initViews and kept afterwards, so repeated initViews calls place the same
     * instance.
     */
    var searchHistoryFragment: SearchEnglishHistoryFragment? = null

    // ─── Layout ──────────────────────────────────────────────────────────────

    override fun getLayoutId4(): Int = R.layout.fragment_bottom_history

    // ─── BottomSheetBehavior sub-class ───────────────────────────────────────

    /** Bottom sheet callback that ignores slide and state changes. */
    class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    override fun initViews() {
        if (searchHistoryFragment == null) {
            searchHistoryFragment = SearchEnglishHistoryFragment()
        }
        // The non-null assertion holds because the check above assigns the field when it is null.
        switchContainerFragment(this, searchHistoryFragment!!)

        mDataBinding.ivBackHome.setOnClickListener(this)
        // This button is found by id on the binding root, not through a binding field, and shares
        // onClick with the back button.
        mDataBinding.root.findViewById<View>(R.id.iv_user_collection).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Listen for the dialog being shown.
        val sheetDialog = dialog
        // The ?. call attaches nothing when no dialog exists at this point.
        sheetDialog?.setOnShowListener(BottomSheetShowListener(this))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initData() {
    }

    override fun onDataLoaded() = Unit

    // ─── User interactions ───────────────────────────────────────────────────

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.iv_back_home -> {
                // The keyboard is hidden before dismiss, while the fragment's view is still
                // attached.
                WelderexAppKeyboardApi.hideKeyboard(view)
                dismiss()
            }

            R.id.iv_user_collection -> {
                // Either condition is enough for direct access; all other users get the sign-in
                // prompt instead.
                if (WelderexAppAccountApi.isLogin() || WelderexAppEnvApi.isEducationalDevicesFreeApp) {
                    startActivity(Intent(context, CollectionActivity::class.java))
                } else {
                    DictionaryPurchases.showCommonDialogTwoTexts(
                        context,
                        null,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now,
                    ) { di: DialogInterface? ->
                        di?.dismiss()
                        // The prompt dialog is closed first; requireActivity throws if the
                        // fragment has been detached by then.
                        BaseApplication.getInstance().openAccountModule(requireActivity(), null, null)
                    }
                }
            }
        }
    }

    // ─── Dialog lifecycle ────────────────────────────────────────────────────

    override fun onDismiss(dialog: DialogInterface) {
        // Only delegates to the base class.
        super.onDismiss(dialog)
    }

}
