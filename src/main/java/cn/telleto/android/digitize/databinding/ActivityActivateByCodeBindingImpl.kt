/*
 * Binds the activate-by-code screen: a root LinearLayout with an included toolbar binding, a code
 * EditText two-way bound to vm.title and a commit button. Setters and LiveData callbacks set bits
 * in mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock
 * and updates only the views they cover. Button clicks go through mCallback1 to
 * _internalCallbackOnClick, which checks input and network before starting the activation check.
 */
package cn.telleto.android.digitize.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.auth.ui.ActivateCodeActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.DialogHelper
import welderex.hub.OnClickListener
import welderex.hub.ToolbarViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ActivityActivateByCodeBindingImpl : ActivityActivateByCodeBinding, OnClickListener.Listener {
    /**
     * Bits: 0x1 toolbarConfig changed, 0x2 title changed, 0x4 vm set, 0x8 click set, 0x10 full
     * refresh; the starting -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView0: LayoutBindingToolbarBinding?

    private val mboundView01: LinearLayout

    private val mCallback1: View.OnClickListener?

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

    /**
     * Array slots from mapBindings: 0 root layout, 1 EditText, 2 button, 3 included toolbar, 4
     * tv_info TextView; the 2 passed to super is the number of observed LiveData fields.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 2, bindings[2] as Button,
        bindings[1] as EditText, bindings[4] as TextView
    ) {
        this.btnActivateCodeCommit.setTag(null)
        this.etActivateCodeId.setTag(null)
        this.mboundView0 = bindings[3] as LayoutBindingToolbarBinding?
        setContainedBinding(mboundView0)
        val mboundView01Temp: LinearLayout = bindings.get(0) as LinearLayout
        this.mboundView01 = mboundView01Temp
        this.mboundView01.setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = OnClickListener(this, 1)
        // Sets the full-refresh bit so the first pass runs every block.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        mboundView0!!.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView0!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * These ids match the ones setVm and setClick pass to notifyPropertyChanged; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variableId) {
        51 -> {
            setVm(variable as ToolbarViewModel?)
            true
        }
        7 -> {
            setClick(variable as ActivateCodeActivity.ClickHandler?)
            true
        }
        else -> false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView0!!.lifecycleOwner = lifecycleOwner
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeVmToolbarConfig(`object` as MutableLiveData<BaseToolbarConfig>?, fieldId)
        1 -> onChangeVmUserInputCode(`object` as MutableLiveData<String>?, fieldId)
        else -> false
    }

    private fun onChangeVmToolbarConfig(
        Vm: MutableLiveData<BaseToolbarConfig>?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        }
        else -> {
            false
        }
    }

    /**
     * Handles slot 1, vm.title; only fieldId 0 sets bit 0x2 and reports a change.
     */
    private fun onChangeVmUserInputCode(
        Vm: MutableLiveData<String>?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            true
        }
        else -> {
            false
        }
    }

    /**
     * Bit 0x8 is in none of the masks in executeBindings; the handler is read from mClick when the
     * button is pressed.
     */
    override fun setClick(click: ActivateCodeActivity.ClickHandler?) {
        this.mClick = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is in both 0x15 and 0x16, so a new vm re-registers and re-reads both LiveData
     * fields.
     */
    override fun setVm(vm: ToolbarViewModel?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmToolbarConfigGet: BaseToolbarConfig? = null
        val vm = mVm
        var vmUserInputCodeGet: String? = null

        if (dirtyFlags.and(0x17L) != 0L) {
            // 0x15 is 0x10|0x4|0x1; for example a lone toolbarConfig change (0x1) runs this block
            // but not the title block.
            if (dirtyFlags.and(0x15L) != 0L) {
                val vmToolbarConfig: LiveData<BaseToolbarConfig>? = vm?.toolbarConfig
                // Moves the observer in slot 0 to the current vm's LiveData, or drops it when vm
                // is null, leaving the value null.
                updateLiveDataRegistration(0, vmToolbarConfig)

                if (vmToolbarConfig != null) {
                    vmToolbarConfigGet = vmToolbarConfig.value
                }
            }
            // 0x16 is 0x10|0x4|0x2: full refresh, new vm or title change.
            if (dirtyFlags.and(0x16L) != 0L) {
                val vmUserInputCode: LiveData<String>? = vm?.title
                updateLiveDataRegistration(1, vmUserInputCode)

                if (vmUserInputCode != null) {
                    vmUserInputCodeGet = vmUserInputCode.value
                }
            }
        }
        // These listeners depend on no variable, so they are set only on a full refresh.
        if (dirtyFlags.and(0x10L) != 0L) {
            this.btnActivateCodeCommit.setOnClickListener(mCallback1)
            TextViewBindingAdapter.setTextWatcher(
                this.etActivateCodeId, null, null, null,
                etActivateCodeIdandroidTextAttrChanged
            )
        }
        if (dirtyFlags.and(0x16L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // the user's own edit back does not loop through the watcher.
            TextViewBindingAdapter.setText(this.etActivateCodeId, vmUserInputCodeGet)
        }
        if (dirtyFlags.and(0x15L) != 0L) {
            mboundView0!!.config = vmToolbarConfigGet
        }
        // Runs the toolbar binding's pending updates in this same pass.
        ViewDataBinding.executeBindingsOn(mboundView0)
    }

    /**
     * sourceId is not checked since mCallback1 is the only callback. With no handler nothing
     * happens; a null or empty title shows a toast, no network shows an error dialog, otherwise a
     * loading dialog appears and checkActivateCode runs on the IO dispatcher in the view model's
     * scope.
     */
    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val activity = mClick
        if (activity != null) {
            val vm = activity.activity.viewModel
            val userInputAccount = vm.title.value
            if (userInputAccount.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.trade_license_tip)
            } else if (!WelderexAppRequestApi.isNetworkAvailable(activity.activity)) {
                DialogHelper.showNetworkError(activity.activity)
            } else {
                activity.activity.showLoadingDialog(
                    activity.activity.getString(R.string.check_activate_code), false
                )
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.checkActivateCode()
                }
            }
        }
    }

    /**
     * The included layout_binding_toolbar sits in root slot 0 and binds to slot 3, tv_info maps to
     * slot 4, and 5 is the array size.
     */
    companion object {
        private var sIncludes: ViewDataBinding.IncludedLayouts? = null
        private var sViewsWithIds: SparseIntArray? = null

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(5)
            sIncludes?.setIncludes(
                0,
                arrayOf("layout_binding_toolbar"),
                intArrayOf(3),
                intArrayOf(R.layout.layout_binding_toolbar)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds?.put(R.id.tv_info, 4)
        }
    }
    /**
     * Each edit copies the EditText text into vm.title; that LiveData change comes back as bit 0x2
     * and a setText that does nothing for the same text.
     */
    private val etActivateCodeIdandroidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        // Inverse of vm.title
        val vmTitle = TextViewBindingAdapter.getTextString(etActivateCodeId)
        // localize variables for thread safety
        val vm = mVm
        val vmTitleGetValueVm : MutableLiveData<String>? = vm?.title
        if (vmTitleGetValueVm != null) {
            vmTitleGetValueVm.setValue(vmTitle)
        }
    }
}
