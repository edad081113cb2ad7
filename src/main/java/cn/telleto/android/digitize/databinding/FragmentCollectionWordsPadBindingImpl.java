package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter;
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment;
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment;
import cn.telleto.android.digitize.module.pad.DisplayToggleListener;
import cn.telleto.android.digitize.module.pad.SortOptionListener;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.base.AppBaseFragment;

import welderex.hub.ClickCallback;
import kotlin.collections.CollectionsKt;
import welderex.hub.PreferenceDelegate;
import welderex.hub.ReviewViewModel2;
import welderex.hub.SettingPopupDismissListener;
import welderex.hub.SettingPopupWindow;
import welderex.hub.SortPopupDismissListener;
import welderex.hub.SortPopupWindow;

import java.util.Iterator;
import java.util.Set;

/**
 * Binds the collection pad layout. Click views route through ClickCallback ids 1 to 5 into
 * _internalCallbackOnClick: 1 opens sort, 2 opens settings, 3 opens the edit page, 4 opens the
 * move page, 5 starts login.
 */
public class FragmentCollectionWordsPadBindingImpl extends FragmentCollectionWordsPadBinding implements ClickCallback.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slots 10 to 14 must
        // stay below the array size of 15 passed to mapBindings.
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
        // 15 is the bindings array length. It must exceed every slot used, from 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionWordsPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields. It matches onFieldChange cases 0 to 4 and dirty bits
        // 0x1 to 0x10.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            );
        // Clearing the tags stops the layout tags from being matched again on a later bind.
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
        setRootTag(root);
        // listeners
        mCallback15 = new ClickCallback(this, 5);
        mCallback13 = new ClickCallback(this, 3);
        mCallback11 = new ClickCallback(this, 1);
        mCallback14 = new ClickCallback(this, 4);
        mCallback12 = new ClickCallback(this, 2);
        // Forces the first executeBindings to take every branch that checks 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set. Every mask tested in executeBindings
                // includes 0x80, so every branch still runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this is true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 51 or 7, so an unknown variable leaves the binding
     * untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x20 re-reads every vm field on the next pass. The old LiveData observers are swapped
     * for those of the new vm.
     */
    public void setVm(@Nullable ReviewViewModel2 Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is outside the 0xbf mask, so a new handler triggers no view updates. The handler is
     * read from mClick at click time instead.
     */
    public void setClick(@Nullable cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLoginStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmEmptyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmFavType((welderex.hub.ObservableIntField) object, fieldId);
            case 4 :
                return onChangeVmNotSelectData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEditMode, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty. Other property ids
        // return false and cause no rebind.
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
    private boolean onChangeVmFavType(welderex.hub.ObservableIntField VmFavType, int fieldId) {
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
        ReviewViewModel2 vm = mVm;
        java.lang.Boolean vmNotSelectDataGetValue = null;
        welderex.hub.ObservableIntField vmFavType = null;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xbf covers bits 0x1 to 0x20 plus 0x80. Only a change to click is excluded, because no
        // view depends on it.
        if ((dirtyFlags & 0xbfL) != 0) {


            // The toolbar depends on both editMode and emptyData. For that reason 0xa5 also
            // includes emptyData's bit 0x4.
            if ((dirtyFlags & 0xa5L) != 0) {
                    if (vm != null) {
                        // read vm.editMode
                        vmEditMode = vm.editMode;
                    }
                    updateLiveDataRegistration(0, vmEditMode);


                    if (vmEditMode != null) {
                        // read vm.editMode.getValue()
                        vmEditModeGetValue0 = vmEditMode.getValue();
                    }


                    // read !vmEditMode.getValue()
                    vmEditModeGetValueVmEditModeGetValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(vmEditModeGetValue0);
                // Bit 0x200 marks editMode as false or null. Only then is emptyData re-read for
                // the toolbar, which short-circuits the ternary below.
                if((dirtyFlags & 0xa5L) != 0) {
                    if(vmEditModeGetValueVmEditModeGetValueFalse) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.loginStatus
                        vmLoginStatus = vm.loginStatus;
                    }
                    updateLiveDataRegistration(1, vmLoginStatus);


                    if (vmLoginStatus != null) {
                        // read vm.loginStatus.getValue()
                        vmLoginStatusGetValue = vmLoginStatus.getValue();
                    }


                    // read !vm.loginStatus.getValue()
                    vmLoginStatusGetValueVmLoginStatusGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(vmLoginStatusGetValue));
            }

            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.emptyData
                        vmEmptyData = vm.emptyData;
                    }
                    updateLiveDataRegistration(2, vmEmptyData);


                    if (vmEmptyData != null) {
                        // read vm.emptyData.getValue()
                        vmEmptyDataGetValue = vmEmptyData.getValue();
                    }


                    // read vm.emptyData.getValue()
                    vmEmptyDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyDataGetValue);
            }

            if ((dirtyFlags & 0xa8L) != 0) {


                    if (vm != null) {
                        // read vm.favType
                        vmFavType = vm.favType;
                    }
                    updateRegistration(3, vmFavType);


                    if (vmFavType != null) {
                        // read vm.favType.get()
                        vmFavTypeGet = vmFavType.get();
                    }


                    // read vm.favType.get()==1
                    vmFavIntToIsOneVmFavTypeJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(vmFavTypeGet)) == (1);
            }

            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.notSelectData
                        vmNotSelectData = vm.notSelectData;
                    }
                    updateLiveDataRegistration(4, vmNotSelectData);


                    if (vmNotSelectData != null) {
                        // read vm.notSelectData.getValue()
                        vmNotSelectDataGetValue = vmNotSelectData.getValue();
                    }


                    // read vm.notSelectData.getValue()
                    vmNotSelectDataGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmNotSelectDataGetValue);
            }
        }

        // The login tip is constant HTML, so it is parsed only on a full invalidation, not on each
        // vm change.
        if ((dirtyFlags & 0x80L) != 0) {

                // read @string/collect_login_tip
                mboundView9mboundViewAndroidStringCollectLoginTip = android.text.Html.fromHtml(mboundView9.getResources().getString(R.string.collect_login_tip));
        }


            // Re-registers emptyData under index 2, the same index as the block above, so only one
            // observer is kept.
            if ((dirtyFlags & 0x200L) != 0) {

                    if (vm != null) {
                        // read vm.emptyData
                        vmEmptyData = vm.emptyData;
                    }
                    updateLiveDataRegistration(2, vmEmptyData);


                    if (vmEmptyData != null) {
                        // read vm.emptyData.getValue()
                        vmEmptyDataGetValue = vmEmptyData.getValue();
                    }


                    // read !vm.emptyData.getValue()
                    vmEmptyDataGetValue1VmEmptyDataGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyDataGetValue);
            }

            // The toolbar is visible only when not in edit mode and the data is not empty. For
            // example, editMode false with emptyData false gives true, and editMode true gives
            // false whatever emptyData holds.
            if ((dirtyFlags & 0xa5L) != 0) {

                // read vm.editMode.getValue() ? false : !vm.emptyData.getValue()
                vmEditModeGetValueVmEditModeGetValueFalseCvCollectTopToolbarAndroidIntVisibleCvCollectTopToolbarAndroidIntGone = ((androidx.databinding.ViewDataBinding.safeUnbox(vmEditModeGetValue0) ? false : vmEmptyDataGetValue1VmEmptyDataGetValue));
            }
        if ((dirtyFlags & 0xa5L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.cvCollectTopToolbar, vmEditModeGetValueVmEditModeGetValueFalseCvCollectTopToolbarAndroidIntVisibleCvCollectTopToolbarAndroidIntGone);
        }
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
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // clickHandler
                cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    CollectionWordsPadFragment padFragment = clickHandler.getFragment();
                    // The edit page is built once and reused on later clicks. If itemId is null,
                    // no page is built and nothing replaces content_fl, yet editMode is still set
                    // to true below.
                    if (padFragment.editFragment == null) {
                        CollectionSubstanceEditFragment newFragment = null;
                        // the edit page needs an item id
                        Integer itemId = padFragment.itemId;
                        if (itemId != null) {
                            int id = itemId.intValue();
                            int itemType = padFragment.itemType;
                            String gtype = String.valueOf(padFragment.getGtype());
                            newFragment = new CollectionSubstanceEditFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("extra_item_type", itemType);
                            bundle.putString("extra_item_name", "");
                            bundle.putString("extra_gtype", gtype);
                            bundle.putInt("extra_item_id", id);
                            newFragment.setArguments(bundle);
                        }
                        padFragment.editFragment = newFragment;
                    }
                    CollectionSubstanceEditFragment editFragment = padFragment.editFragment;
                    if (editFragment != null) {
                        // Item type and id are copied on every click, so a reused page follows the
                        // current item. The adapter's type is kept in step with the page's.
                        Integer itemType = editFragment.itemType = padFragment.itemType;
                        CollectionEnglishSubstanceEditItemAdapter adapter = editFragment.getAdapter();
                        if (adapter != null) {
                            adapter.itemType = itemType;
                        }
                        editFragment.itemId = padFragment.itemId;
                        AppBaseFragment.replaceFragment(padFragment, R.id.content_fl, editFragment, false);
                    }
                    // postValue delivers on the main thread later, so the toolbar hides on a
                    // following pass rather than at once.
                    padFragment.getViewModel().editMode.postValue(Boolean.TRUE);
                    CollectionSubstanceEditFragment shownFragment = padFragment.editFragment;
                    if (shownFragment != null) {
                        shownFragment.refreshData();
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickHandler
                cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    CollectionWordsPadFragment padFragment = clickHandler.getFragment();
                    if (padFragment.moveFragment == null) {
                        int itemType = padFragment.itemType;
                        Integer itemId = padFragment.itemId;
                        // Unlike the edit page, a null itemId does not stop the move page. It is
                        // passed on as 0.
                        int id = itemId != null ? itemId.intValue() : 0;
                        String gtype = String.valueOf(padFragment.getGtype());
                        CollectionSubstanceMoveFragment newFragment = new CollectionSubstanceMoveFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_item_type", itemType);
                        bundle.putInt("extra_item_id", id);
                        bundle.putString("extra_item_name", "");
                        bundle.putString("extra_gtype", gtype);
                        newFragment.setArguments(bundle);
                        padFragment.moveFragment = newFragment;
                    }
                    CollectionSubstanceMoveFragment moveFragment = padFragment.moveFragment;
                    if (moveFragment != null) {
                        Integer itemType = moveFragment.itemType = padFragment.itemType;
                        CollectionEnglishSubstanceEditItemAdapter adapter = moveFragment.adapter;
                        if (adapter != null) {
                            adapter.itemType = itemType;
                        }
                        moveFragment.itemId = padFragment.itemId;
                        AppBaseFragment.replaceFragment(padFragment, R.id.content_fl, moveFragment, false);
                    }
                    padFragment.getViewModel().editMode.postValue(Boolean.TRUE);
                    CollectionSubstanceMoveFragment shownFragment = padFragment.moveFragment;
                    if (shownFragment != null) {
                        shownFragment.refreshData();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    CollectionWordsPadFragment padFragment = clickHandler.getFragment();
                    int itemType = padFragment.itemType;
                    // stored option ids of the setting popup, per item type
                    PreferenceDelegate settingPreference = new PreferenceDelegate<>(itemType == 1 ? "049_2" : "085_2",
                            itemType == 1
                            ? kotlin.collections.SetsKt.setOf(new Integer[]{Integer.valueOf(10018), Integer.valueOf(10019),
                            Integer.valueOf(10020)})
                            : kotlin.collections.SetsKt.setOf(new Integer[]{Integer.valueOf(10018), Integer.valueOf(10019),
                            Integer.valueOf(10020)}));
                    // All three flags are reset before reading, so an option missing from storage
                    // ends up false rather than keeping an earlier value.
                    padFragment.getViewModel().thirdOptionEnabled = false;
                    padFragment.getViewModel().secondOptionEnabled = false;
                    padFragment.getViewModel().firstOptionEnabled = false;
                    // toSet drops duplicate ids. Ids outside the three cases are ignored by the
                    // default branch.
                    Set options = CollectionsKt.toSet((Iterable) CollectionWordsPadFragment.ClickHandler.readSettingOptions(settingPreference));
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        switch (((Number) iterator.next()).intValue()) {
                            case 10018:
                                padFragment.getViewModel().firstOptionEnabled = true;
                                break;
                            case 10019:
                                padFragment.getViewModel().secondOptionEnabled = true;
                                break;
                            case 10020:
                                padFragment.getViewModel().thirdOptionEnabled = true;
                                break;
                            default:
                                break;
                        }
                    }
                    Context context = padFragment.requireContext();
                    ImageView imScbSetting = ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSetting;
                    int popupItemType = padFragment.itemType;
                    boolean secondOption = padFragment.getViewModel().secondOptionEnabled;
                    boolean firstOption = padFragment.getViewModel().firstOptionEnabled;
                    boolean thirdOption = padFragment.getViewModel().thirdOptionEnabled;
                    DisplayToggleListener toggleListener = new DisplayToggleListener(padFragment, options, settingPreference);
                    (padFragment.settingPopup = new SettingPopupWindow(context, imScbSetting, popupItemType, secondOption,
                            firstOption, thirdOption, toggleListener))
                            .setOnDismissListener(new SettingPopupDismissListener(padFragment));
                    PopupWindow popup = padFragment.settingPopup;
                    if (popup != null && popup.isShowing()) {
                        ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSetting
                                .setColorFilter(padFragment.resolveColor(R.color.font_color_hint));
                    } else {
                        ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSetting
                                .setColorFilter(padFragment.resolveColor(R.color.font_color_main));
                    }
                    PopupWindow shownPopup = padFragment.settingPopup;
                    if (shownPopup != null) {
                        View anchor = ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSetting;
                        if (!shownPopup.isShowing()) {
                            shownPopup.dismiss();
                        }
                        // The content is measured so that its width is known for the offset below.
                        shownPopup.getContentView().measure(-2, -2);
                        // centre the popup horizontally under the anchor
                        shownPopup.showAsDropDown(anchor,
                                anchor.getMeasuredWidth() / 2 - shownPopup.getContentView().getMeasuredWidth() / 2,
                                0);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickHandler
                cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    BaseApplication.Companion.getInstance();
                    // The login call is passed the pad fragment's activity. Both further arguments
                    // are null.
                    BaseApplication.startLogin(clickHandler.getFragment().getActivity(), null, null);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment.ClickHandler clickHandler = mClick;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    CollectionWordsPadFragment padFragment = clickHandler.getFragment();
                    // stored sort option, per item type
                    PreferenceDelegate sortPreference = new PreferenceDelegate<>(padFragment.itemType == 1 ? "048_2" : "050_2", 10012);
                    ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSort
                            .setColorFilter(padFragment.resolveColor(R.color.font_color_main));
                    Context context = padFragment.requireContext();
                    ImageView imScbSort = ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSort;
                    int itemType = padFragment.itemType;
                    // The current sort option is read from the delegate before the popup is built,
                    // so the popup opens with the stored choice.
                    int sortOption = ((Number) sortPreference.getValue(CollectionWordsPadFragment.ClickHandler.delegatedProperties[0])).intValue();
                    SortOptionListener sortListener = new SortOptionListener(padFragment, sortPreference);
                    (padFragment.sortPopup = new SortPopupWindow(context, imScbSort, itemType, sortOption, sortListener))
                            .setOnDismissListener(new SortPopupDismissListener(padFragment));
                    PopupWindow popup = padFragment.sortPopup;
                    if (popup != null && popup.isShowing()) {
                        ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSort
                                .setColorFilter(padFragment.resolveColor(R.color.font_color_hint));
                        PopupWindow shownPopup = padFragment.sortPopup;
                        if (shownPopup != null) {
                            shownPopup.dismiss();
                        }
                    } else {
                        ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSort
                                .setColorFilter(padFragment.resolveColor(R.color.font_color_main));
                        PopupWindow shownPopup = padFragment.sortPopup;
                        if (shownPopup != null) {
                            View anchor = ((FragmentCollectionWordsPadBinding) padFragment.getMDatabind()).imScbSort;
                            if (shownPopup.isShowing()) {
                                shownPopup.dismiss();
                            }
                            shownPopup.getContentView().measure(-2, -2);
                            // centre the popup horizontally under the anchor
                            shownPopup.showAsDropDown(anchor,
                                    anchor.getMeasuredWidth() / 2 - shownPopup.getContentView().getMeasuredWidth() / 2, 0);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.editMode
        flag 1 (0x2L): vm.loginStatus
        flag 2 (0x4L): vm.emptyData
        flag 3 (0x8L): vm.favType
        flag 4 (0x10L): vm.notSelectData
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): vm.editMode.getValue() is true
        flag 9 (0x200L): vm.editMode.getValue() is false
    flag mapping end*/
}
