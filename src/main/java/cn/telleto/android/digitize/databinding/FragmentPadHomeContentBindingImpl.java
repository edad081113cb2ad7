/*
 * Binds a tablet home layout to a HomeViewModel and a click handler. Five LiveData values from the
 * view model drive the title text, which of title or right tabs shows, toolbar visibility, the
 * right tab titles and the first icon's rotation. Five icon clicks go through one numbered
 * callback dispatcher. Setters and LiveData change notices only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the values
 * whose bits are set, re-registers observers and pushes the results into the views. The click
 * handler is read when a click happens, not during rebinding.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavDestination;

import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.module.pad.HomeMainPadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

import com.welderex.log.api.WelderexLogApi;

import welderex.hub.Event;
import welderex.hub.HomeViewModel;
import welderex.hub.OnClickCallback;
import welderex.hub.ViewBindingAdaptersKt;

public class FragmentPadHomeContentBindingImpl extends FragmentPadHomeContentBinding implements OnClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an ID but no binding expressions. Each one lands in the slot given here, 9
     * to 13, after the tagged views in slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_right_icon_content, 9);
        sViewsWithIds.put(R.id.ll_right_setting_content, 10);
        sViewsWithIds.put(R.id.iv_gift_promotion_container, 11);
        sViewsWithIds.put(R.id.fl_pad_home_fragment, 12);
        sViewsWithIds.put(R.id.iv_home_float_container, 13);
    }
    // views
    @NonNull
    private final TextView mboundView8;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback17;
    /**
     * Each listener wraps this binding with a source id from 1 to 5. That id, not the field name,
     * picks the branch of _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings walks the view tree from root and fills a 14-slot array, with the tagged views
     * and the sViewsWithIds entries at their fixed indices.
     */
    public FragmentPadHomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPadHomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching registration slots 0 to 4 used
        // by updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
        // parameter order, so slot 12 comes first and slot 7 last.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (SegmentTabLayout) bindings[7]
            );
        // Each tag is cleared once the view has been mapped, removing the marker used to find it.
        this.ivRightIcon1.setTag(null);
        this.ivRightIcon2.setTag(null);
        this.ivRightIcon3.setTag(null);
        this.ivRightIcon4.setTag(null);
        this.ivRightIcon5.setTag(null);
        this.llHomeRightRoot.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlToolbar.setTag(null);
        this.tabMainRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickCallback(this, 2);
        mCallback19 = new OnClickCallback(this, 4);
        mCallback20 = new OnClickCallback(this, 5);
        mCallback16 = new OnClickCallback(this, 1);
        mCallback18 = new OnClickCallback(this, 3);
        // Sets only the invalidate-all bit and replaces the all-ones start value. Every mask in
        // executeBindings includes 0x80, so the first pass reads all values and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x80 is part of every view mask, so
                // other pending bits add nothing to the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including the click bit 0x40, which no view
            // update checks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 and 7 are the variable ids for vm and click. Any other id returns false and changes
        // nothing.
        if (51 == variableId) {
            setVm((HomeViewModel) variable);
        }
        else if (7 == variableId) {
            setClick((HomeMainPadFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is in every view mask. A new vm therefore re-reads all five LiveData fields and
            // moves each observer slot to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable HomeMainPadFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x40 is in none of the masks in executeBindings. The click callbacks read mClick at
            // click time, so a new handler takes effect without any view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets one bit
        // from 0x1 to 0x10. A true result tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHomeTabTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmLeftExpand((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmRightTabTitle((LiveData<String[]>) object, fieldId);
            case 3 :
                return onChangeVmHomeTabShow((MutableLiveData<Event<Boolean>>) object, fieldId);
            case 4 :
                return onChangeVmHomeTabToolbarShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHomeTabTitle(MutableLiveData<String> VmHomeTabTitle, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Any other id leaves the flags alone
        // and returns false. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeftExpand(MutableLiveData<Boolean> VmLeftExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRightTabTitle(LiveData<String[]> VmRightTabTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHomeTabShow(MutableLiveData<Event<Boolean>> VmHomeTabShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHomeTabToolbarShow(MutableLiveData<Boolean> VmHomeTabToolbarShow, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during
            // binding sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once. If vm is null, every LiveData stays null: the text becomes "", the
        // rotation 180, bindVisible gets false for the tab and toolbar and true for the text, and
        // the tab data is null.
        HomeViewModel vm = mVm;
        LiveData<String> vmHomeTabTitle = null;
        String vmHomeTabTitleGetValue = null;
        boolean vmHomeTabTitleGetValueNull = false;
        LiveData<Boolean> vmLeftExpand = null;
        boolean vmLeftExpandGetValue = false;
        int vmLeftExpandRotation = 0;
        LiveData<String[]> vmRightTabTitle = null;
        String[] vmRightTabTitleGetValue = null;
        LiveData<Event<Boolean>> vmHomeTabShow = null;
        Event<Boolean> vmHomeTabShowGetValue = null;
        boolean vmHomeTabShowGetValueContent = false;
        boolean vmHomeTabShowGetValueContentNot = false;
        LiveData<Boolean> vmHomeTabToolbarShow = null;
        boolean vmHomeTabToolbarShowGetValue = false;

        // 0xbf is every bit except click (0x40), so a change to the click handler alone skips all
        // LiveData reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 is invalidate-all 0x80 plus vm 0x20 plus this field's 0x1. The masks below
            // follow the same pattern with 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (vm != null) {
                        // read vm.message
                        vmHomeTabTitle = vm.getMessage();
                    }
                    // Registration runs even when the LiveData is null, so slot 0 never keeps
                    // observing the LiveData of a replaced vm.
                    updateLiveDataRegistration(0, vmHomeTabTitle);


                    if (vmHomeTabTitle != null) {
                        // read vm.message.getValue()
                        vmHomeTabTitleGetValue = vmHomeTabTitle.getValue();
                    }


                    // read vm.message.getValue() == null
                    vmHomeTabTitleGetValueNull = (vmHomeTabTitleGetValue) == (null);
                // These extra bits are set only on the local copy and record which side of the
                // null check was taken.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(vmHomeTabTitleGetValueNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {


                    if (vm != null) {
                        // read vm.isEnabled
                        vmLeftExpand = vm.isEnabled();
                    }
                    updateLiveDataRegistration(1, vmLeftExpand);


                    // read vm.isEnabled.getValue()
                    vmLeftExpandGetValue = ViewDataBinding.safeUnbox(vmLeftExpand != null ? vmLeftExpand.getValue() : null);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(vmLeftExpandGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read vm.isEnabled.getValue() ? 0 : 180
                    vmLeftExpandRotation = vmLeftExpandGetValue ? 0 : 180;
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.rightTitles
                        vmRightTabTitle = vm.getRightTitles();
                    }
                    updateLiveDataRegistration(2, vmRightTabTitle);


                    if (vmRightTabTitle != null) {
                        // read vm.rightTitles.getValue()
                        vmRightTabTitleGetValue = vmRightTabTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.showEvent
                        vmHomeTabShow = vm.getShowEvent();
                    }
                    updateLiveDataRegistration(3, vmHomeTabShow);


                    if (vmHomeTabShow != null) {
                        // read vm.showEvent.getValue()
                        vmHomeTabShowGetValue = vmHomeTabShow.getValue();
                    }


                    // read vm.showEvent.getValue().content ? true : false
                    vmHomeTabShowGetValueContent = ViewDataBinding.safeUnbox(vmHomeTabShowGetValue != null ? vmHomeTabShowGetValue.getContent() : null);


                    // read !vm.showEvent.getValue().content
                    vmHomeTabShowGetValueContentNot = !(vmHomeTabShowGetValueContent);
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.isInitialized
                        vmHomeTabToolbarShow = vm.isInitialized();
                    }
                    updateLiveDataRegistration(4, vmHomeTabToolbarShow);


                    // read vm.isInitialized.getValue() ? true : false
                    vmHomeTabToolbarShowGetValue = ViewDataBinding.safeUnbox(vmHomeTabToolbarShow != null ? vmHomeTabToolbarShow.getValue() : null);
            }
        }

            // This runs after the reads so setText gets "" instead of null. For example, a null
            // message is shown as "".
            if((dirtyFlags & 0xa1L) != 0) {
                // read vm.message.getValue() == null ? "" : vm.message.getValue()
                vmHomeTabTitleGetValue = ((vmHomeTabTitleGetValueNull) ? ("") : (vmHomeTabTitleGetValue));
            }
            // Listeners are set only on an invalidate-all pass. Later vm or click changes leave
            // them in place.
            if ((dirtyFlags & 0x80L) != 0) {
                this.ivRightIcon1.setOnClickListener(mCallback16);
                this.ivRightIcon2.setOnClickListener(mCallback17);
                this.ivRightIcon3.setOnClickListener(mCallback20);
                this.ivRightIcon4.setOnClickListener(mCallback18);
                this.ivRightIcon5.setOnClickListener(mCallback19);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // View.setRotation exists only from API level 11.
                if (getBuildSdkInt() >= 11) {

                    this.ivRightIcon1.setRotation(vmLeftExpandRotation);
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                // For example, event content true gives the text view false and the tab layout
                // true.
                ViewBindingAdaptersKt.bindVisible(this.mboundView8, vmHomeTabShowGetValueContentNot);
                ViewBindingAdaptersKt.bindVisible(this.tabMainRight, vmHomeTabShowGetValueContent);
            }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, vmHomeTabTitleGetValue);
        }
            if ((dirtyFlags & 0xb0L) != 0) {
                ViewBindingAdaptersKt.bindVisible(this.rlToolbar, vmHomeTabToolbarShowGetValue);
            }
        if ((dirtyFlags & 0xa4L) != 0) {
            // A null array is passed through whenever vm, rightTitles or its value is null.
            this.tabMainRight.setTabData(vmRightTabTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        HomeMainPadFragment.ClickHandler click = mClick;



        // sourceId is the number given to OnClickCallback in the constructor. The clicked view
        // argument is not used.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // Source 1 is ivRightIcon1. Nothing happens unless both a click handler and a vm
                // are bound.
                if (clickJavaLangObjectNull) {
                    // toggle the left panel
                    // The flag lives in the bound vm (vm.isEnabled). A null value counts as
                    // collapsed, so the first click expands. postValue applies the new value on a
                    // later main-thread pass, which then redraws the icon rotation.
                    HomeViewModel vm = mVm;
                    if (vm != null) {
                        Boolean leftExpand = vm.isEnabled().getValue();
                        // A null value is treated as collapsed, so it becomes true here.
                        boolean expanded = leftExpand == null ? Boolean.FALSE : leftExpand;
                        vm.isEnabled().postValue(!expanded);
                    }
                }
                break;
            }
            case 2: {
                // ivRightIcon2 has no click action
                break;
            }
            case 3: {
                // ivRightIcon4 has no click action
                break;
            }
            // Source 4 is ivRightIcon5.
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    Fragment fragment = click.getFragment();
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    Context context = fragment.requireContext();
                    fragment.startActivity(new Intent(context, AppDetailActivity.class));
                }
                break;
            }
            // Source 5 is ivRightIcon3.
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    HomeMainPadFragment fragment = click.getFragment();
                    NavDestination currentDestination = fragment.getNavController().getCurrentDestination();
                    // From the home pad destination, the action is called directly.
                    if (currentDestination != null && currentDestination.getId() == R.id.homeMainPadFragment) {
                        fragment.getNavController().navigate(R.id.action_homeMainPadFragment_to_menuFragment);
                    } else {
                        // From any other destination or no destination, NavController.navigate
                        // throws IllegalArgumentException when the action cannot be resolved. That
                        // exception is caught and logged under the fragment's log tag, and the
                        // click has no effect.
                        try {
                            fragment.getNavController().navigate(R.id.action_homeMainPadFragment_to_menuFragment);
                        } catch (Exception e) {
                            WelderexLogApi.INSTANCE.exception(fragment.getLogTag(), e);
                        }
                    }
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.message
        flag 1 (0x2L): vm.isEnabled
        flag 2 (0x4L): vm.rightTitles
        flag 3 (0x8L): vm.showEvent
        flag 4 (0x10L): vm.isInitialized
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): !vm.isEnabled.getValue()
        flag 9 (0x200L): vm.isEnabled.getValue()
        flag 10 (0x400L): vm.message.getValue() != null
        flag 11 (0x800L): vm.message.getValue() == null
    flag mapping end*/
}
