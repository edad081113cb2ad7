/*
 * Generated data-binding class for the VIP member screen. It takes six LiveData fields and a
 * RecyclerView adapter from a CouponViewModel2 and pushes them into visibilities, texts, a text
 * colour and the purchase options list. Setters and LiveData callbacks only record a change as a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views whose bits are set. On each pass it also registers
 * observers on the LiveData the current vm holds, so replacing vm moves observation to the new
 * model's fields.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.CouponViewModel2;
import welderex.hub.DataBindingAdapters;
import welderex.hub.FontTextHelper;
import welderex.hub.SpacingItemDecoration;

public class FragmentLayoutVipMemberBindingImpl extends FragmentLayoutVipMemberBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of the views that are only looked up to their slots 8 to 24 in the bindings
        // array. Slots 0 to 7 are filled from the binding tags the layout places on its data-bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_icon, 8);
        sViewsWithIds.put(R.id.iv_user_icon, 9);
        sViewsWithIds.put(R.id.tv_user_info, 10);
        sViewsWithIds.put(R.id.tv_user_mobile, 11);
        sViewsWithIds.put(R.id.iv_vip_logo, 12);
        sViewsWithIds.put(R.id.tv_user_vip_info, 13);
        sViewsWithIds.put(R.id.tv_user_vip_deadline, 14);
        sViewsWithIds.put(R.id.ll_pay_content, 15);
        sViewsWithIds.put(R.id.ll_select_pay_type, 16);
        sViewsWithIds.put(R.id.iv_select_pay_type, 17);
        sViewsWithIds.put(R.id.tv_select_pay_type, 18);
        sViewsWithIds.put(R.id.iv_pay_type_arrow, 19);
        sViewsWithIds.put(R.id.content_member_service_policy, 20);
        sViewsWithIds.put(R.id.iv_purchase_promotion_container, 21);
        sViewsWithIds.put(R.id.tv_purchase_commit, 22);
        sViewsWithIds.put(R.id.tv_copyright_title, 23);
        sViewsWithIds.put(R.id.tv_member_server_privacy, 24);
    }
    /**
     * Bit layout: 0x1 showMemberRight, 0x2 showAccountView, 0x4 priceInfoData, 0x8
     * priceInfoQuantitySubs, 0x10 limitTimePurchaseCouponName, 0x20 limitTimePurchaseInfo, 0x40
     * vm, 0x80 adapter, 0x100 full invalidation. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentLayoutVipMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, slots 0 to 24, matching the highest slot 24 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLayoutVipMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData observer slots, one for each localFieldId 0 to 5 handled in
        // onFieldChange. The casts index into the same slot numbering as sViewsWithIds and the
        // layout tags.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[5]
            , (com.welderex.policy.ui.AppMemberServicePolicyView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the binding tags set on these views keeps the tags from being taken as view
        // content once binding has mapped them.
        this.contentLimitTimePrompt.setTag(null);
        this.llMemberRight.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseOptionsRecycleView.setTag(null);
        this.rlAccountInfo.setTag(null);
        this.tvBroadcast.setTag(null);
        this.tvLimitTimePrompt.setTag(null);
        this.tvMemberTitle.setTag(null);
        // The root tag ties the root view back to this binding. invalidateAll must come last,
        // after every field is assigned, because the pass it schedules touches those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the constructor's all-ones value is dropped. Each
                // mask tested in executeBindings includes 0x100, so this single bit makes every
                // section run on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x100 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the id setVm reports through notifyPropertyChanged, and 1 is the id setAdapter
        // reports. The two checks must stay in step with those setters.
        if (51 == variableId) {
            setVm((CouponViewModel2) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            // Any other id yields false, so a generic caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CouponViewModel2 Vm) {
        // The field is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new model. 0x40 is part of masks 0x141 to 0x160, so every vm-derived section
        // re-reads and re-registers.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // 0x80 appears only in mask 0x180, so a new adapter reapplies just the adapter, without
        // re-reading any vm data.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 showMemberRight, 1 showAccountView, 2 priceInfoData, 3 priceInfoQuantitySubs, 4
        // limitTimePurchaseCouponName, 5 limitTimePurchaseInfo. A true result tells the binding to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowMemberRight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowAccountView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPriceInfoData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>) object, fieldId);
            case 3 :
                return onChangeVmPriceInfoQuantitySubs((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>>) object, fieldId);
            case 4 :
                return onChangeVmLimitTimePurchaseCouponName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmLimitTimePurchaseInfo((androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowMemberRight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowMemberRight, int fieldId) {
        // fieldId 0 marks a change of the whole LiveData value. Any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowAccountView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowAccountView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceInfoData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> VmPriceInfoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceInfoQuantitySubs(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>> VmPriceInfoQuantitySubs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLimitTimePurchaseCouponName(androidx.lifecycle.MutableLiveData<java.lang.String> VmLimitTimePurchaseCouponName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLimitTimePurchaseInfo(androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> VmLimitTimePurchaseInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPriceInfoDataBroadcastColor = null;
        java.lang.String vmLimitTimePurchaseCouponNameValue = null;
        java.lang.String vmPriceInfoDataBroadcastText = null;
        // mAdapter and mVm are each read once into locals, so the whole pass works on one
        // consistent pair even if a setter runs meanwhile.
        androidx.recyclerview.widget.RecyclerView.Adapter adapterValue = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>> vmPriceInfoQuantitySubs = null;
        java.util.List<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> vmPriceInfoQuantitySubsValue = null;
        int vmShowMemberRightViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowAccountView = null;
        androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> vmPriceInfoData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowMemberRight = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLimitTimePurchaseCouponName = null;
        boolean vmLimitTimePurchaseInfoJavaLangObjectNotNull = false;
        int vmLimitTimePurchaseInfoJavaLangObjectNotNullViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.welderex.framework.repo.network.pojo.GenCouponBean> vmLimitTimePurchaseInfo = null;
        java.lang.Boolean vmShowAccountViewGetValue = null;
        boolean vmShowAccountViewValueBoolean0 = false;
        cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo vmPriceInfoDataValue = null;
        java.lang.Boolean vmShowMemberRightGetValue = null;
        boolean vmShowMemberRightValueBoolean0 = false;
        com.welderex.framework.repo.network.pojo.GenCouponBean vmLimitTimePurchaseInfoValue = null;
        int vmShowAccountViewViewVISIBLEViewGONE = 0;
        CouponViewModel2 vm = mVm;

        // 0x17f covers every bit except the adapter bit 0x80, so this block runs only when vm data
        // or a full invalidation is pending.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x141 = vm (0x40) | full invalidation (0x100) | showMemberRight (0x1). For example,
            // a showMemberRight value change sets 0x1, and 0x1 & 0x141 is non-zero, so this
            // section runs.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (vm != null) {
                        // read vm.showMemberRight
                        vmShowMemberRight = vm.showMemberRight;
                    }
                    // Registering slot 0 here, on each pass, makes later value changes reach
                    // onChangeVmShowMemberRight. When vm is null, the LiveData passed is null as
                    // well.
                    updateLiveDataRegistration(0, vmShowMemberRight);


                    // A null vm, null LiveData or null value all leave the Boolean null. safeUnbox
                    // turns that into false, so the section ends up GONE. For example, a value of
                    // TRUE gives VISIBLE.
                    if (vmShowMemberRight != null) {
                        // read vm.showMemberRight.getValue()
                        vmShowMemberRightGetValue = vmShowMemberRight.getValue();
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showMemberRight.getValue())
                        vmShowMemberRightValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowMemberRightGetValue);
                if((dirtyFlags & 0x141L) != 0) {
                    if(vmShowMemberRightValueBoolean0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showMemberRight.getValue()) ? View.VISIBLE : View.GONE
                    vmShowMemberRightViewVISIBLEViewGONE = ((vmShowMemberRightValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern on slot 1 with mask 0x142: a null or false showAccountView hides
            // rlAccountInfo, and true shows it.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (vm != null) {
                        // read vm.showAccountView
                        vmShowAccountView = vm.showAccountView;
                    }
                    updateLiveDataRegistration(1, vmShowAccountView);


                    if (vmShowAccountView != null) {
                        // read vm.showAccountView.getValue()
                        vmShowAccountViewGetValue = vmShowAccountView.getValue();
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showAccountView.getValue())
                        vmShowAccountViewValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(vmShowAccountViewGetValue);
                if((dirtyFlags & 0x142L) != 0) {
                    if(vmShowAccountViewValueBoolean0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showAccountView.getValue()) ? View.VISIBLE : View.GONE
                    vmShowAccountViewViewVISIBLEViewGONE = ((vmShowAccountViewValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x144. When priceInfoData or its value is null, broadcast text and colour stay
            // null, and the colour step further down then falls back to the hint colour.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (vm != null) {
                        // read vm.priceInfoData
                        vmPriceInfoData = vm.priceInfoData;
                    }
                    updateLiveDataRegistration(2, vmPriceInfoData);


                    if (vmPriceInfoData != null) {
                        // read vm.priceInfoData.getValue()
                        vmPriceInfoDataValue = vmPriceInfoData.getValue();
                    }


                    // Text and colour are both read from the same value object, so they always
                    // come from one snapshot of priceInfoData.
                    if (vmPriceInfoDataValue != null) {
                        // read vm.priceInfoData.getValue().getBroadcastText()
                        vmPriceInfoDataBroadcastText = vmPriceInfoDataValue.getBroadcastText();
                        // read vm.priceInfoData.getValue().getBroadcastColor()
                        vmPriceInfoDataBroadcastColor = vmPriceInfoDataValue.getBroadcastColor();
                    }
            }
            // Mask 0x148. The list value may stay null here, and it is passed on to setRefreshList
            // unchanged.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (vm != null) {
                        // read vm.priceInfoQuantitySubs
                        vmPriceInfoQuantitySubs = vm.priceInfoQuantitySubs;
                    }
                    updateLiveDataRegistration(3, vmPriceInfoQuantitySubs);


                    if (vmPriceInfoQuantitySubs != null) {
                        // read vm.priceInfoQuantitySubs.getValue()
                        vmPriceInfoQuantitySubsValue = vmPriceInfoQuantitySubs.getValue();
                    }
            }
            // Mask 0x150. A null coupon name is passed through as null text to tvLimitTimePrompt.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (vm != null) {
                        // read vm.limitTimePurchaseCouponName
                        vmLimitTimePurchaseCouponName = vm.limitTimePurchaseCouponName;
                    }
                    updateLiveDataRegistration(4, vmLimitTimePurchaseCouponName);


                    if (vmLimitTimePurchaseCouponName != null) {
                        // read vm.limitTimePurchaseCouponName.getValue()
                        vmLimitTimePurchaseCouponNameValue = vmLimitTimePurchaseCouponName.getValue();
                    }
            }
            // Mask 0x160. The prompt is shown only when limitTimePurchaseInfo holds a non-null
            // value, so an empty LiveData gives GONE.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (vm != null) {
                        // read vm.limitTimePurchaseInfo
                        vmLimitTimePurchaseInfo = vm.limitTimePurchaseInfo;
                    }
                    updateLiveDataRegistration(5, vmLimitTimePurchaseInfo);


                    if (vmLimitTimePurchaseInfo != null) {
                        // read vm.limitTimePurchaseInfo.getValue()
                        vmLimitTimePurchaseInfoValue = vmLimitTimePurchaseInfo.getValue();
                    }


                    // read (vm.limitTimePurchaseInfo.getValue()) != (null)
                    vmLimitTimePurchaseInfoJavaLangObjectNotNull = (vmLimitTimePurchaseInfoValue) != (null);
                if((dirtyFlags & 0x160L) != 0) {
                    if(vmLimitTimePurchaseInfoJavaLangObjectNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read (vm.limitTimePurchaseInfo.getValue()) != (null) ? View.VISIBLE : View.GONE
                    vmLimitTimePurchaseInfoJavaLangObjectNotNullViewVISIBLEViewGONE = ((vmLimitTimePurchaseInfoJavaLangObjectNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x180 = adapter (0x80) | full invalidation (0x100). The adapter is reapplied when it
        // changes and on the first full pass.
        if ((dirtyFlags & 0x180L) != 0) {

            // In the same pass this runs before setRefreshList below, so a fresh adapter is in
            // place before the list is handed over.
            DataBindingAdapters.setRecyclerAdapter(this.purchaseOptionsRecycleView, adapterValue);
        }
        // Only invalidateAll sets 0x100. The decoration and title steps therefore run on the first
        // bind and after each invalidateAll, not on data changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.recyclerview.widget.RecyclerView purchaseOptionsRecycleView = this.purchaseOptionsRecycleView;
            // replace any existing item decorations with a single spacing decoration
            if (purchaseOptionsRecycleView != null && purchaseOptionsRecycleView.getItemDecorationCount() > 0) {
                // Removal runs from the last index down because removing an entry shifts the ones
                // after it. Repeating the block therefore never stacks decorations.
                for (int index = purchaseOptionsRecycleView.getItemDecorationCount() - 1; index >= 0; index--) {
                    purchaseOptionsRecycleView.removeItemDecorationAt(index);
                }
            }
            if (purchaseOptionsRecycleView != null) {
                // The same fixed 16 and 16 arguments are used on every full pass.
                purchaseOptionsRecycleView.addItemDecoration(new SpacingItemDecoration(16, 16));
            }
            android.widget.TextView tvMemberTitle = this.tvMemberTitle;
            // The title is built from a format string in this app's resources and the app_name
            // string from com.mobile.auth.R.
            java.lang.String titleFormat = tvMemberTitle.getResources().getString(R.string.title_rights_explanation_cn);
            java.lang.String appName = this.tvMemberTitle.getResources().getString(com.mobile.auth.R.string.app_name);
            // With an empty app name, setText is skipped and tvMemberTitle keeps whatever text it
            // already had.
            if (appName.length() != 0) {
                tvMemberTitle.setText(java.lang.String.format(titleFormat, appName));
            }
        }
        // Applies the visibility computed in the 0x160 section; the view is GONE when vm is null.
        if ((dirtyFlags & 0x160L) != 0) {

            this.contentLimitTimePrompt.setVisibility(vmLimitTimePurchaseInfoJavaLangObjectNotNullViewVISIBLEViewGONE);
        }
        // llMemberRight follows showMemberRight and defaults to GONE when the value is missing.
        if ((dirtyFlags & 0x141L) != 0) {

            this.llMemberRight.setVisibility(vmShowMemberRightViewVISIBLEViewGONE);
        }
        // Passes the current list, possibly null, to the purchase options RecyclerView whenever
        // the list, vm or full-invalidation bit is set.
        if ((dirtyFlags & 0x148L) != 0) {

            DataBindingAdapters.setRefreshList(this.purchaseOptionsRecycleView, vmPriceInfoQuantitySubsValue);
        }
        // rlAccountInfo follows showAccountView, with null treated as false.
        if ((dirtyFlags & 0x142L) != 0) {

            this.rlAccountInfo.setVisibility(vmShowAccountViewViewVISIBLEViewGONE);
        }
        // Colour and text are applied together, so a priceInfoData change never updates one
        // without the other.
        if ((dirtyFlags & 0x144L) != 0) {

            android.widget.TextView tvBroadcast = this.tvBroadcast;
            // fall back to the hint color when no broadcast color is given or it cannot be parsed
            if (vmPriceInfoDataBroadcastColor == null || vmPriceInfoDataBroadcastColor.length() == 0) {
                tvBroadcast.setTextColor(ContextCompat.getColor(tvBroadcast.getContext(), R.color.font_color_hint));
            } else {
                try {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". For
                    // example, "#FF0000" yields opaque red.
                    tvBroadcast.setTextColor(Color.parseColor(vmPriceInfoDataBroadcastColor));
                } catch (IllegalArgumentException e) {
                    tvBroadcast.setTextColor(ContextCompat.getColor(tvBroadcast.getContext(), R.color.font_color_hint));
                }
            }
            // FontTextHelper receives the text even when it is null, which happens when
            // priceInfoData has no value.
            FontTextHelper.setFontText(this.tvBroadcast, vmPriceInfoDataBroadcastText);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // Shows the coupon name, or null text when the LiveData or its value is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLimitTimePrompt, vmLimitTimePurchaseCouponNameValue);
        }
    }
}
