/*
 * Binds the Fulu study screen's root, tab bar, pager and included search layout to a
 * WordSearchViewModel. setVm and the LiveData callback OR bits into mDirtyFlags under a lock and
 * request a rebind. executeBindings takes and clears the bits, and re-reads vm.getResultLiveData()
 * when mask 0xd is hit. The include's own binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Binds the Fulu study screen. The included search box is shown or hidden from the first item of
 * vm.resultLiveData.
 */
public class FragmentFuluStudyBindingImpl extends FragmentFuluStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0 includes layout_word_discrimination_search_bdd, whose binding
        // is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_word_discrimination_search_bdd"},
            new int[] {1},
            new int[] { R.layout.layout_word_discrimination_search_bdd});
        // Tab bar and pager are found by id at slots 2 and 3; executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_fulu, 2);
        sViewsWithIds.put(R.id.vp_fulu_pager, 3);
    }

    public FragmentFuluStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four-entry array that the private constructor casts into the
        // base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFuluStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is vm.resultLiveData and slot 1 is the search include.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBddBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Clears the root's tag after mapBindings has resolved it.
        this.llFuluRoot.setTag(null);
        // Makes the search include a child binding of this one.
        setContainedBinding(this.searchInputLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first-bind bit; it is part of mask 0xd (0x1 | 0x4 | 0x8), so a full
                // invalidation re-reads the result LiveData.
                mDirtyFlags = 0x8L;
        }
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
        // Dirty state in the search include also counts as pending.
        if (searchInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 51 maps to a variable here; other ids return false.
        if (51 == variableId) {
            setVm((welderex.hub.WordSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.WordSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new view model triggers a re-read and a fresh
            // LiveData registration.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include's LiveData observation on the same lifecycle owner as this binding.
        searchInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFilterKeyData((androidx.lifecycle.MutableLiveData<welderex.hub.PairValue<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeSearchInputLayout((cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBddBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFilterKeyData(androidx.lifecycle.MutableLiveData<welderex.hub.PairValue<java.lang.Boolean, java.lang.String>> VmFilterKeyData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchInputLayout(cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBddBinding SearchInputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so changes made during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.WordSearchViewModel vm = mVm;
        androidx.lifecycle.LiveData<welderex.hub.PairValue<java.lang.Boolean, java.lang.String>> vmFilterKeyData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmFilterKeyDataGetValueFirst = false;
        welderex.hub.PairValue<java.lang.Boolean, java.lang.String> vmFilterKeyDataGetValue = null;
        java.lang.Boolean vmFilterKeyDataGetValueFirst = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.resultLiveData
                    vmFilterKeyData = vm.getResultLiveData();
                }
                // Called even with a null LiveData, so the previous view model's observer is
                // dropped.
                updateLiveDataRegistration(0, vmFilterKeyData);


                if (vmFilterKeyData != null) {
                    // read vm.resultLiveData.getValue()
                    vmFilterKeyDataGetValue = vmFilterKeyData.getValue();
                }


                // Each step tolerates null: a missing vm, LiveData, value or first element leaves
                // the Boolean null, and safeUnbox then yields false.
                if (vmFilterKeyDataGetValue != null) {
                    // read vm.resultLiveData.getValue().first
                    vmFilterKeyDataGetValueFirst = (java.lang.Boolean) vmFilterKeyDataGetValue.getFirst();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.resultLiveData.getValue().first)
                androidxDatabindingViewDataBindingSafeUnboxVmFilterKeyDataGetValueFirst = androidx.databinding.ViewDataBinding.safeUnbox(vmFilterKeyDataGetValueFirst);
        }
        // Same 0xd mask as the read block; for example, after setVm(null) the flag is false and
        // false is passed for the include's root.
        if ((dirtyFlags & 0xdL) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindAnimVisible(this.searchInputLayout.getRoot(), androidxDatabindingViewDataBindingSafeUnboxVmFilterKeyDataGetValueFirst);
        }
        // The include's own bindings run after this binding's.
        executeBindingsOn(searchInputLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.resultLiveData
        flag 1 (0x2L): searchInputLayout
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
