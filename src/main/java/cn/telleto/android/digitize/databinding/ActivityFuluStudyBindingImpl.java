/*
 * Keeps the views in step with a WordSearchViewModel through the bit set mDirtyFlags. setVm, the
 * two observed LiveData slots, the included search binding and invalidateAll each set a bit, and
 * setVm and invalidateAll then request a rebind. executeBindings copies and clears the bits under
 * the object lock, then tests two masks, so a change in one LiveData leaves the other target
 * alone. Invalidation, pending checks, the lifecycle owner and each pass are forwarded to the
 * toolbar and search-input bindings, which run after their inputs are set.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

import com.google.android.material.tabs.TabLayout;

import welderex.hub.PairValue;
import welderex.hub.ViewBindingAdaptersKt;
import welderex.hub.WordSearchViewModel;

/**
 * Pushes vm.toolbarConfigLiveData into the included toolbar binding. It also shows or hides the search
 * input from the first value of vm.resultLiveData.
 */
public class ActivityFuluStudyBindingImpl extends ActivityFuluStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, which includes the toolbar layout at 1 and the search layout
        // at 2; 3 and 4 are the tab and pager found by id, matching the bindings indices used in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_toolbar", "layout_word_discrimination_search_bdd"},
            new int[] {1, 2},
            new int[] {R.layout.layout_binding_toolbar, R.layout.layout_word_discrimination_search_bdd});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_fulu, 3);
        sViewsWithIds.put(R.id.vp_fulu_pager, 4);
    }
    // views
    @Nullable
    private final LayoutBindingToolbarBinding mboundView0;

    public ActivityFuluStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFuluStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots, the ids used by onFieldChange: 0 toolbar config LiveData, 1 included
        // search binding, 2 result LiveData.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[0]
            , (LayoutWordDiscriminationSearchBddBinding) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        this.llFuluRoot.setTag(null);
        this.mboundView0 = (LayoutBindingToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        setContainedBinding(this.searchInputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value with flag 4 alone; 0x10 is in both
                // masks of executeBindings, so the next pass reads both values.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        searchInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (searchInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the vm id, also passed to notifyPropertyChanged; other ids return false.
        if (51 == variableId) {
            setVm((WordSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable WordSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 (0x8) is in both masks, so a new view model has both of its LiveData objects
            // read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The LiveData registered in executeBindings is observed through the lifecycle owner, so
        // the included bindings get the same one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        searchInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmToolbarConfigData((MutableLiveData<BaseToolbarConfig>) object, fieldId);
            case 1 :
                return onChangeSearchInputLayout((LayoutWordDiscriminationSearchBddBinding) object, fieldId);
            case 2 :
                return onChangeVmFilterKeyData((MutableLiveData<PairValue<Boolean, String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmToolbarConfigData(MutableLiveData<BaseToolbarConfig> VmToolbarConfigData, int fieldId) {
        // fieldId 0 is a change of the observed value as a whole; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchInputLayout(LayoutWordDiscriminationSearchBddBinding SearchInputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 is in neither mask of executeBindings; it only keeps
                    // hasPendingBindings true until the next pass runs the included bindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFilterKeyData(MutableLiveData<PairValue<Boolean, String>> VmFilterKeyData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseToolbarConfig vmToolbarConfig = null;
        WordSearchViewModel vm = mVm;
        LiveData<PairValue<Boolean, String>> vmFilterKeyData = null;
        PairValue<Boolean, String> vmFilterKeyDataGetValue = null;
        Boolean vmFilterDataFirst = null;
        LiveData<BaseToolbarConfig> vmToolbarConfigData = null;

        // 0x19 is flags 0, 3 and 4: after a toolbar config change the flags are 0x1, and 0x1 &
        // 0x19 = 0x1 enters here while 0x1 & 0x1c = 0 skips the search block.
        if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.toolbarConfigLiveData
                    vmToolbarConfigData = vm.getToolbarConfigLiveData();
                }
                // Runs even when vm is null; registering null stops observing the slot's previous
                // LiveData.
                updateLiveDataRegistration(0, vmToolbarConfigData);


                if (vmToolbarConfigData != null) {
                    // read vm.toolbarConfigLiveData.getValue()
                    vmToolbarConfig = vmToolbarConfigData.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.resultLiveData
                    vmFilterKeyData = vm.getResultLiveData();
                }
                updateLiveDataRegistration(2, vmFilterKeyData);


                if (vmFilterKeyData != null) {
                    // read vm.resultLiveData.getValue()
                    vmFilterKeyDataGetValue = vmFilterKeyData.getValue();
                }


                if (vmFilterKeyDataGetValue != null) {
                    // read vm.resultLiveData.getValue().first
                    vmFilterDataFirst = vmFilterKeyDataGetValue.getFirst();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView0.setConfig(vmToolbarConfig);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // safeUnbox maps a null Boolean to false, so with no vm, no value or a null first
            // element the search input gets false.
            ViewBindingAdaptersKt.bindAnimVisible(this.searchInputLayout.getRoot(), ViewDataBinding.safeUnbox(vmFilterDataFirst));
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(searchInputLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarConfigLiveData
        flag 1 (0x2L): searchInputLayout
        flag 2 (0x4L): vm.resultLiveData
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
