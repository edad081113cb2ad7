/*
 * Binds a card's ViewModel to two controls: a collection icon and a text toggle that marks a word
 * mastered. Setters and observed-field callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, and updates only the views whose mask
 * matches. The two click listeners are built once in the constructor. They read the current click
 * handler only when a click happens, so swapping the handler never needs a rebind. The collection
 * click may open a sign-on prompt, add the word straight to the default folder, or open the
 * collection dialog.
 */
package cn.telleto.android.digitize.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardToggle
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseDialogFragment
import welderex.hub.BooleanObservableField
import welderex.hub.DialogHelper
import welderex.hub.DismissDialogAction
import welderex.hub.FavoritesViewModel
import welderex.hub.OnClickListener
import welderex.hub.SignOnAction
import welderex.hub.bindSolidVisible

class FragmentExamDetailCardBindingImpl : FragmentExamDetailCardBinding, OnClickListener.Listener {

    /**
     * Dirty bits are 1 for hasMaster, 2 for inCollection, 4 for supportsMarkAsMastered, 8 for vm,
     * 0x10 for click and 0x20 for a full invalidate. Starting at -1 sets all of them until the
     * constructor calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mboundView0: FrameLayout

    /**
     * Each callback passes its id (1 or 2) back into _internalCallbackOnClick, which branches on
     * that id.
     */
    private val mCallback4: View.OnClickListener?
    private val mCallback3: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            sIncludes,
            sViewsWithIds
        ) as Array<Any?>
    ) {
    }

    /**
     * mapBindings filled four slots. Slot 0 is the root, slots 1 and 2 are the tagged image and
     * text views, and slot 3 is fl_exam_selection_web, as placed by sViewsWithIds. The 3 passed to
     * super is the number of observed local fields, which onFieldChange numbers 0 to 2.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent,
        root,
        3,
        bindings[3] as FrameLayout,
        bindings[1] as ImageView,
        bindings[2] as TextView
    ) {
        // Tags are cleared after mapping so the binding-layout markers do not stay on the views.
        this.ivDetailCardCollection.tag = null
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.tvExamSelectionMasterish.tag = null
        setRootTag(root)
        // listeners
        mCallback4 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 1)
        // Sets only bit 0x20, which every mask in executeBindings contains, so the first bind
        // fills all views and attaches the listeners.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Any bit still set, including one added after the last executeBindings took its snapshot,
     * counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 51 routes to setVm and id 7 routes to setClick. Any other id returns false so the caller
     * knows the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (51 == variableId) {
            setVm(variable as FavoritesViewModel?)
        } else if (7 == variableId) {
            setClick(variable as ExamTestDetailCardFragment.ClickHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 8 is in masks 0x29, 0x2a and 0x2c, so a new ViewModel re-reads all three of its fields
     * and re-registers observers on them.
     */
    override fun setVm(vm: FavoritesViewModel?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Bit 0x10 is in no mask of executeBindings, so setting a handler changes no view. The
     * listeners look up mClick only when a click happens.
     */
    override fun setClick(click: ExamTestDetailCardFragment.ClickHandler?) {
        this.mClick = click
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * localFieldId is the index given to updateRegistration or updateLiveDataRegistration: 0 is
     * hasMaster, 1 is inCollection and 2 is supportsMarkAsMastered. Returning true is what
     * schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmHasMaster(`object` as MutableLiveData<Boolean>?, fieldId)
            1 -> return onChangeVmCollectStatus(`object` as BooleanObservableField?, fieldId)
            2 -> return onChangeVmSupportsMarkAsMastered(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 (the whole value changed) marks bit 1. Any other fieldId is ignored and
     * returns false.
     */
    private fun onChangeVmHasMaster(VmHasMaster: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeVmCollectStatus(VmCollectStatus: BooleanObservableField?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeVmSupportsMarkAsMastered(VmSupportsMarkAsMastered: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * The flags are copied and zeroed under the lock. A change that arrives while this method runs
     * therefore sets fresh bits and causes another pass instead of being lost.
     */
    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        var vmIsCollectedAndroidDrawableDrawableLivek2: Drawable? = null
        var tvExamSelectionMasterishJavaLangStringTvExamSelectionMasterishCharSequence: String? = null
        var tvExamSelectionMasterishAndroidDrawableDrawableLivek0: Drawable? = null
        var vmHasMasterLiveData: LiveData<Boolean>? = null
        var vmIsCollected: BooleanObservableField? = null
        var vmCollectStatusBoolean = false
        var vmSupportsMarkAsMasteredLiveData: LiveData<Boolean>? = null
        var vmSupportsMarkAsMasteredBoolean = false
        var vmHasMasterBoolean = false
        val mVm = this.mVm
        // 0x2f is the union of the three masks below (0x29, 0x2a, 0x2c), so the ViewModel is read
        // only when at least one of them matches.
        if ((mDirtyFlags and 0x2fL) != 0L) {

            // Worked example: if only hasMaster emits, the flags are 1. 1 & 0x29 is non-zero while
            // 1 & 0x2a and 1 & 0x2c are 0, so only the text and left drawable of
            // tvExamSelectionMasterish are rebuilt.
            if ((mDirtyFlags and 0x29L) != 0L) {
                vmHasMasterLiveData = mVm?.hasMaster
                updateLiveDataRegistration(0, vmHasMasterLiveData)
                // safeUnbox turns a missing ViewModel or an unset LiveData value into false. That
                // false selects the study_mark_master text and the not-learned drawable.
                vmHasMasterBoolean = ViewDataBinding.safeUnbox(vmHasMasterLiveData?.value)
                if ((mDirtyFlags and 0x29L) != 0L) {
                    if (!vmHasMasterBoolean) {
                        // The added bits 0x40–0x800 change only this local copy, and none of the
                        // masks tested below include them.
                        mDirtyFlags = mDirtyFlags or 0x80L or 0x800L
                    } else {
                        mDirtyFlags = mDirtyFlags or 0x40L or 0x400L
                    }
                }
                if (!vmHasMasterBoolean) {
                    tvExamSelectionMasterishJavaLangStringTvExamSelectionMasterishCharSequence =
                        tvExamSelectionMasterish.getResources().getString(R.string.study_mark_master)
                } else {
                    tvExamSelectionMasterishJavaLangStringTvExamSelectionMasterishCharSequence =
                        tvExamSelectionMasterish.getResources().getString(R.string.study_mark_cancle)
                }
                if (!vmHasMasterBoolean) {
                    tvExamSelectionMasterishAndroidDrawableDrawableLivek0 = AppCompatResources.getDrawable(
                        tvExamSelectionMasterish.context,
                        R.drawable.drawable_circle_notlearn
                    )
                } else {
                    tvExamSelectionMasterishAndroidDrawableDrawableLivek0 = AppCompatResources.getDrawable(
                        tvExamSelectionMasterish.context,
                        R.drawable.drawable_circle_masterd
                    )
                }
            }

            if ((mDirtyFlags and 0x2aL) != 0L) {
                vmIsCollected = mVm?.inCollection
                // The registration index must stay 1 to match the branch in onFieldChange.
                // Re-registering with a different object drops the observer on the old one.
                updateRegistration(1, vmIsCollected)
                // A null inCollection reads as false, so the icon falls back to
                // ic_collect_unselect.
                vmCollectStatusBoolean = ViewDataBinding.safeUnbox(vmIsCollected?.get())
                if ((mDirtyFlags and 0x2aL) != 0L) {
                    if (vmCollectStatusBoolean) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                    } else {
                        mDirtyFlags = mDirtyFlags or 0x100L
                    }
                }
                if (vmCollectStatusBoolean) {
                    vmIsCollectedAndroidDrawableDrawableLivek2 = AppCompatResources.getDrawable(
                        ivDetailCardCollection.getContext(),
                        R.drawable.ic_collect_selected
                    )
                } else {
                    vmIsCollectedAndroidDrawableDrawableLivek2 = AppCompatResources.getDrawable(
                        ivDetailCardCollection.getContext(),
                        R.drawable.ic_collect_unselect
                    )
                }
            }

            if ((mDirtyFlags and 0x2cL) != 0L) {
                vmSupportsMarkAsMasteredLiveData = mVm?.supportsMarkAsMastered
                updateLiveDataRegistration(2, vmSupportsMarkAsMasteredLiveData)
                // With no ViewModel, this stays false and bindSolidVisible receives false.
                vmSupportsMarkAsMasteredBoolean = ViewDataBinding.safeUnbox(vmSupportsMarkAsMasteredLiveData?.value)
            }
        }
        // Only an invalidate sets 0x20, so the listeners are attached once and not on every data
        // change.
        if ((mDirtyFlags and 0x20L) != 0L) {
            this.ivDetailCardCollection.setOnClickListener(mCallback3)
            this.tvExamSelectionMasterish.setOnClickListener(mCallback4)
        }
        if ((mDirtyFlags and 0x2aL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(ivDetailCardCollection, vmIsCollectedAndroidDrawableDrawableLivek2)
        }
        if ((mDirtyFlags and 0x2cL) != 0L) {
            bindSolidVisible(tvExamSelectionMasterish, vmSupportsMarkAsMasteredBoolean)
        }
        if ((mDirtyFlags and 0x29L) != 0L) {
            TextViewBindingAdapter.setDrawableLeft(tvExamSelectionMasterish, tvExamSelectionMasterishAndroidDrawableDrawableLivek0)
            TextViewBindingAdapter.setText(tvExamSelectionMasterish, tvExamSelectionMasterishJavaLangStringTvExamSelectionMasterishCharSequence)
        }
    }
    // Listener Stub Implementations
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Id 1 comes from the collection icon and id 2 from the mastered toggle.
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val mClickDefaultIndex4 = mClick
                // click != null
                if (mClickDefaultIndex4 != null) {
                    val fragment = mClickDefaultIndex4.fragment
                    val uwid = fragment.viewModel.uwid
                    // An empty or null uwid makes the collect click do nothing.
                    if (!uwid.isNullOrEmpty()) {
                        // The sign-on prompt appears only when the user is signed out and the app
                        // is not the educational-devices free variant. That variant may collect
                        // without an account.
                        if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                            // collecting requires a signed-in account
                            DialogHelper.showSignOnDialog(
                                fragment.context,
                                null,
                                R.string.add_collection_after_sign_on,
                                R.string.sign_on_now,
                                SignOnAction(fragment)
                            )
                        } else {
                            val wordInCollection =
                                DBCollectionApi.isWordInCollection(fragment.viewModel.uwid)
                            // The folder id comes from the call with argument 1, which is the same
                            // 1 passed to addCollectionWord and showCollectionDialog.
                            val defaultFid = DBCollectionApi.getDefaultCollectionFid(1)
                            // A direct add happens only for a word not yet collected when the
                            // default id is not 99999. Otherwise the dialog lets the user choose.
                            // For example, a word already in a folder always opens the dialog.
                            if (!wordInCollection && defaultFid != 99999) {
                                DBCollectionApi.addCollectionWord(
                                    1,
                                    defaultFid,
                                    fragment.viewModel.uwid
                                )
                                // The refresh reloads the ViewModel, so inCollection can change
                                // and the icon drawable is rebound.
                                fragment.viewModel.refresh()
                            } else {
                                val dialog: AppBaseDialogFragment? = DialogHelper.showCollectionDialog(
                                    fragment.requireActivity(),
                                    1,
                                    fragment.viewModel.uwid
                                )
                                if (dialog != null) {
                                    // showCollectionDialog may return null, and then no result
                                    // action is attached.
                                    dialog.onResultAction = DismissDialogAction(fragment)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // localize variables for thread safety
                val mClickDefaultIndex4 = mClick
                // click != null
                if (mClickDefaultIndex4 != null) {
                    val fragment = mClickDefaultIndex4.fragment
                    // The ViewModel does the toggle. ExamTestDetailCardToggle gets the fragment so
                    // it can react to the result, and the hasMaster LiveData drives the new text
                    // and drawable.
                    fragment.viewModel.switchMasterStatus(ExamTestDetailCardToggle(fragment))
                }
            }
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the untagged fl_exam_selection_web to binding slot 3. That slot is the FrameLayout
         * cast in the private constructor.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            val viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.fl_exam_selection_web, 3)
            sViewsWithIds = viewsWithIds
        }
    }
}
