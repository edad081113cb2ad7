/*
 * Keeps the collection words pad screen in step with a ReviewViewModel2 and sends its taps to the
 * fragment's ClickHandler. Setters and observable changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits and re-reads only the observables
 * whose masks match. It re-registers them and passes booleans to bindSolidVisible for the toolbar
 * card and four inner views. Five ClickCallback listeners are attached on the full pass and route
 * back through _internalCallbackOnClick, which looks up mClick at tap time.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;


import welderex.hub.ClickCallback;
import welderex.hub.ReviewViewModel2;


/**
 * Implementing the click interface lets each ClickCallback created in the constructor call back
 * into _internalCallbackOnClick on this binding.
 */
public class FragmentCollectionWordsPadBindingImpl extends FragmentCollectionWordsPadBinding implements ClickCallback.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions are found by id and stored at slots 10 to 14 of
        // the bindings array; the other slots, 0 to 9, hold the root and the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_scb_sort, 10);
        sViewsWithIds.put(R.id.im_scb_setting, 11);
        sViewsWithIds.put(R.id.im_scb_del, 12);
        sViewsWithIds.put(R.id.content_fl, 13);
        sViewsWithIds.put(R.id.imageView2, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentCollectionWordsPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the slot array, indexes 0 to 14, the highest being imageView2's slot
        // 14 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionWordsPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local slots, matching cases 0 to 4 in onFieldChange. The
        // order of the casts fixes which slot feeds which superclass field; slot 1 becomes
        // cvCollectTopToolbar.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            );
        // Each bound view's tag is cleared once the view has been picked out of the bindings
        // array.
        this.cvCollectTopToolbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback15 = new ClickCallback(this, 5);
        mCallback13 = new ClickCallback(this, 3);
        mCallback11 = new ClickCallback(this, 1);
        mCallback14 = new ClickCallback(this, 4);
        mCallback12 = new ClickCallback(this, 2);
        // Runs last so every final field above is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 lies inside every mask tested in executeBindings,
                // so it alone forces a full pass, including the one-time text and listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x40 from setClick alone, though executeBindings
            // has no work guarded only by that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 and 7 are the same ids that setVm and setClick pass to notifyPropertyChanged. Any
        // other id returns false and changes nothing, telling the caller this binding has no such
        // variable.
        if (51 == variableId) {
            setVm((ReviewViewModel2) variable);
        }
        else if (7 == variableId) {
            setClick((cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ReviewViewModel2 Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is part of every value mask (0xa2, 0xa4, 0xa5, 0xa8, 0xb0), so a new vm makes
            // all five observables be fetched again and registered in place of the old ones. With
            // a null vm every read value is false, so cvCollectTopToolbar and mboundView8, which
            // take negated values, receive true.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x40 is in none of the masks in executeBindings; a new handler takes effect because
            // _internalCallbackOnClick reads mClick on each tap.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 errorMessage, 1 loadingFinished, 2 showEmpty, 3 wordLoader, 4
        // showLoading. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLoginStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmEmptyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmFavType((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmNotSelectData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditMode, int fieldId) {
        // Only fieldId 0 marks the bit and returns true to ask for a rebind; any other field id is
        // ignored. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoginStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoginStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmptyData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEmptyData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFavType(androidx.databinding.ObservableInt VmFavType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNotSelectData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNotSelectData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean vmFavIntToIsOneVmFavTypeJavaLangObjectNull = false;
        android.text.Spanned mboundView9mboundViewAndroidStringCollectLoginTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEmptyData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEditMode = null;
        java.lang.Boolean vmLoginStatusGetValue = null;
        java.lang.Boolean vmEmptyDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginStatus = null;
        // vm is read once into a local, so the whole pass uses one view model even if setVm runs
        // meanwhile.
        ReviewViewModel2 vm = mVm;
        java.lang.Boolean vmNotSelectDataGetValue = null;
        androidx.databinding.ObservableInt vmFavType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotSelectData = null;
        java.lang.Boolean vmEditModeGetValue0 = null;
        java.lang.Integer vmFavTypeGet = null;
        boolean vmEmptyDataGetValue1 = false;
        boolean vmLoginStatusGetValueVmLoginStatusGetValueTrue = false;
        boolean vmEditModeGetValueVmEditModeGetValueFalse = false;
        boolean vmEmptyDataGetValue1VmEmptyDataGetValue = false;
        boolean vmEditModeGetValueVmEditModeGetValueFalseCvCollectTopToolbarAndroidIntVisibleCvCollectTopToolbarAndroidIntGone = false;
        boolean vmNotSelectDataGetValue1 = false;

        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xbf is every source bit except 0x40, so a pass caused only by setClick skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa5 covers errorMessage 0x1, showEmpty 0x4, vm 0x20 and invalidate 0x80, because
            // the toolbar value depends on both errorMessage and showEmpty.
            if ((dirtyFlags & 0xa5L) != 0) {
                    if (vm != null) {
                        // read vm.errorMessage
                        vmEditMode = vm.getErrorMessage();
                    }
                    // Registration runs even when the LiveData is null, so slot 0 stops observing
                    // whatever the previous vm supplied.
                    updateLiveDataRegistration(0, vmEditMode);


                    if (vmEditMode != null) {
                        // read vm.errorMessage.getValue()
                        vmEditModeGetValue0 = vmEditMode.getValue();
                    }


                    // read !vmEditMode.getValue()
                    vmEditModeGetValueVmEditModeGetValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(vmEditModeGetValue0);
                // The branch bit chooses whether showEmpty must be read again for the toolbar:
                // errorMessage false or null (safeUnbox gives false) sets 0x200, true sets 0x100.
                if((dirtyFlags & 0xa5L) != 0) {
                    if(vmEditModeGetValueVmEditModeGetValueFalse) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            // The stored value is the negation, so bindSolidVisible gives mboundView8 true while
            // loadingFinished is false or null.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.loadingFinished
                        vmLoginStatus = vm.getLoadingFinished();
                    }
                    updateLiveDataRegistration(1, vmLoginStatus);


                    if (vmLoginStatus != null) {
                        // read vm.loadingFinished.getValue()
                        vmLoginStatusGetValue = vmLoginStatus.getValue();
                    }


                    // read !vm.loadingFinished.getValue()
                    vmLoginStatusGetValueVmLoginStatusGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(vmLoginStatusGetValue));
            }

            // mboundView6 receives showEmpty as is; a null value reads as false.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.showEmpty
                        vmEmptyData = vm.getShowEmpty();
                    }
                    updateLiveDataRegistration(2, vmEmptyData);


                    if (vmEmptyData != null) {
                        // read vm.showEmpty.getValue()
                        vmEmptyDataGetValue = vmEmptyData.getValue();
                    }


                    // read vm.showEmpty.getValue()
                    vmEmptyDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyDataGetValue);
            }

            // wordLoader is an ObservableInt, so it uses updateRegistration rather than the
            // LiveData form. Only the value 1 gives true; with no vm the boxed value is null,
            // safeUnbox turns it into 0, and mboundView3 receives false.
            if ((dirtyFlags & 0xa8L) != 0) {


                    if (vm != null) {
                        // read vm.wordLoader
                        vmFavType = vm.getWordLoader();
                    }
                    updateRegistration(3, vmFavType);


                    if (vmFavType != null) {
                        // read vm.wordLoader.get()
                        vmFavTypeGet = vmFavType.get();
                    }


                    // read vm.wordLoader.get()==1
                    vmFavIntToIsOneVmFavTypeJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(vmFavTypeGet)) == (1);
            }

            // mboundView7 receives showLoading's value directly, null reading as false.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.showLoading
                        vmNotSelectData = vm.getShowLoading();
                    }
                    updateLiveDataRegistration(4, vmNotSelectData);


                    if (vmNotSelectData != null) {
                        // read vm.showLoading.getValue()
                        vmNotSelectDataGetValue = vmNotSelectData.getValue();
                    }


                    // read vm.showLoading.getValue()
                    vmNotSelectDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmNotSelectDataGetValue);
            }
        }

        // Only on a full pass is the login tip string parsed as HTML into a Spanned; it does not
        // depend on vm, so later vm changes leave it alone.
        if ((dirtyFlags & 0x80L) != 0) {

                // read @string/collect_login_tip
                mboundView9mboundViewAndroidStringCollectLoginTip = android.text.Html.fromHtml(mboundView9.getResources().getString(R.string.collect_login_tip));
        }


            // Reached only when errorMessage was false, so showEmpty is read again for the
            // toolbar; registering slot 2 with the same LiveData as the 0xa4 block keeps a single
            // observer. When errorMessage is true this block is skipped and the negated value
            // stays false, unused by the ternary below.
            if ((dirtyFlags & 0x200L) != 0) {

                    if (vm != null) {
                        // read vm.showEmpty
                        vmEmptyData = vm.getShowEmpty();
                    }
                    updateLiveDataRegistration(2, vmEmptyData);


                    if (vmEmptyData != null) {
                        // read vm.showEmpty.getValue()
                        vmEmptyDataGetValue = vmEmptyData.getValue();
                    }


                    // read !vm.showEmpty.getValue()
                    vmEmptyDataGetValue1VmEmptyDataGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyDataGetValue);
            }

            // Worked cases: errorMessage true gives false; errorMessage false with showEmpty true
            // gives false; both false or null gives true.
            if ((dirtyFlags & 0xa5L) != 0) {

                // read vm.errorMessage.getValue() ? false : !vm.showEmpty.getValue()
                vmEditModeGetValueVmEditModeGetValueFalseCvCollectTopToolbarAndroidIntVisibleCvCollectTopToolbarAndroidIntGone = ((androidx.databinding.ViewDataBinding.safeUnbox(vmEditModeGetValue0) ? false : vmEmptyDataGetValue1VmEmptyDataGetValue));
            }
        // Each visibility write reuses the mask of the block that computed its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0xa5L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.cvCollectTopToolbar, vmEditModeGetValueVmEditModeGetValueFalseCvCollectTopToolbarAndroidIntVisibleCvCollectTopToolbarAndroidIntGone);
        }
        // The five listeners and the tip text are set only on a full pass, since none depends on
        // an observable; mboundView3 keeps its listener even while its visibility value is false.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView2.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView4.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback14);
            this.mboundView9.setOnClickListener(mCallback15);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mboundView9mboundViewAndroidStringCollectLoginTip);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView3, vmFavIntToIsOneVmFavTypeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView6, vmEmptyDataGetValue1);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView7, vmNotSelectDataGetValue1);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView8, vmLoginStatusGetValueVmLoginStatusGetValueTrue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The actions live in the fragment's ClickHandler: 1 sort popup, 2 display settings popup,
        // 3 edit page, 4 move page, 5 login. Without a handler a click does nothing.
        cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;
        if (clickHandler == null) {
            return;
        }
        // A source id outside 1 to 5 falls through the switch with no effect.
        switch(sourceId) {
            case 1:
                clickHandler.onSortClick();
                break;
            case 2:
                clickHandler.onSettingClick();
                break;
            case 3:
                clickHandler.onEditClick();
                break;
            case 4:
                clickHandler.onMoveClick();
                break;
            case 5:
                clickHandler.onLoginClick();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.errorMessage
        flag 1 (0x2L): vm.loadingFinished
        flag 2 (0x4L): vm.showEmpty
        flag 3 (0x8L): vm.wordLoader
        flag 4 (0x10L): vm.showLoading
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): vm.errorMessage.getValue() is true
        flag 9 (0x200L): vm.errorMessage.getValue() is false
    flag mapping end*/
}
