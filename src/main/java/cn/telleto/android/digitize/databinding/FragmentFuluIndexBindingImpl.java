/*
 * Binds the Fulu index screen's views to a FuluSearchViewModel and a RecyclerView adapter. Setters
 * and the observable callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, and re-reads only the values whose masks are
 * hit. The list LiveData in local field 0 feeds the RecyclerView, and the ObservableBoolean in
 * local field 1 drives the included empty layout's visibility binding. Nested bindings, meaning
 * the empty include and any inflated view stub, run after this binding's own work.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentFuluIndexBindingImpl extends FragmentFuluIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in total; the include under the root at slot 0 is
        // layout_binding_empty, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_binding_empty"},
            new int[] {2},
            new int[] { R.layout.layout_binding_empty});
        // Views found by id, with their slot numbers 3 to 6; slot 1, the RecyclerView, is not in
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qib_index_scroller, 3);
        sViewsWithIds.put(R.id.loadingViewStub, 4);
        sViewsWithIds.put(R.id.guide_image_stub, 5);
        sViewsWithIds.put(R.id.tv_index_scroller_tip, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Nested binding for the empty-state include; invalidation, pending state, lifecycle owner and
     * execution are all forwarded to it from this binding.
     */
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding emptyLayoutBinding;

    public FragmentFuluIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-entry array indexed by the slot numbers above, which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFuluIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for vm.fuluWordsList and slot 1 for
        // vm.emptyDataObs, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (cn.telleto.android.digitize.widgets.QuickIndexBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Links both stub proxies to this binding before any stub is inflated; executeBindings
        // runs a stub's binding only once getBinding() returns non-null.
        this.guideImageStub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and the RecyclerView once mapBindings has resolved them.
        this.rootLayout.setTag(null);
        this.emptyLayoutBinding = (cn.telleto.android.digitize.databinding.LayoutBindingEmptyBinding) bindings[2];
        // Registers the empty include as a child binding of this one.
        setContainedBinding(this.emptyLayoutBinding);
        this.recycleView.setTag(null);
        setRootTag(root);
        // Marks the first full bind; the actual work is scheduled through requestRebind rather
        // than done here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough because it is part of every mask
                // tested in executeBindings (0x15, 0x16, 0x18 and 0x10), so every binding and the
                // one-time empty message are recomputed.
                mDirtyFlags = 0x10L;
        }
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included empty layout is dirty.
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 51 and 1 are accepted; any other id returns false.
        if (51 == variableId) {
            setVm((welderex.hub.FuluSearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.FuluSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 hits masks 0x15 and 0x16, so a new view model refreshes both the list and
            // the empty-state visibility but not the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 only hits mask 0x18, so swapping the adapter re-runs setRecyclerAdapter
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes any LiveData with the same owner as this binding.
        emptyLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFuluWordsList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.FuluIndexInfo>>) object, fieldId);
            case 1 :
                return onChangeVmEmptyDataObs((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFuluWordsList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.FuluIndexInfo>> VmFuluWordsList, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, sets bit 0x1; other field ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmptyDataObs(androidx.databinding.ObservableBoolean VmEmptyDataObs, int fieldId) {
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
            // Flags are copied and zeroed in one locked step, so a change arriving while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.FuluSearchViewModel vm = mVm;
        java.util.List<cn.telleto.android.digitize.pojo.FuluIndexInfo> vmFuluWordsListGetValue = null;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEmptyDataObsGet = false;
        androidx.databinding.ObservableBoolean vmEmptyDataObs = null;
        androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.FuluIndexInfo>> vmFuluWordsList = null;

        // Mask 0x15 = list bit 0x1 | vm bit 0x4 | first-bind bit 0x10.
        if ((dirtyFlags & 0x15L) != 0) {



                if (vm != null) {
                    // read vm.fuluWordsList
                    vmFuluWordsList = vm.fuluWordsList;
                }
                // Runs even when vm is null; registering null drops the observer on a previous
                // view model's LiveData, and the list then stays null.
                updateLiveDataRegistration(0, vmFuluWordsList);


                if (vmFuluWordsList != null) {
                    // read vm.fuluWordsList.getValue()
                    vmFuluWordsListGetValue = vmFuluWordsList.getValue();
                }
        }
        // Mask 0x16 = emptyDataObs bit 0x2 | vm bit 0x4 | bit 0x10; with a null vm or observable
        // the flag stays false.
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.emptyDataObs
                    vmEmptyDataObs = vm.emptyDataObs;
                }
                updateRegistration(1, vmEmptyDataObs);


                if (vmEmptyDataObs != null) {
                    // read vm.emptyDataObs.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmEmptyDataObsGet = vmEmptyDataObs.get();
                }
        }
        // Passes the unboxed flag for the include's root, which is false when vm or emptyDataObs
        // is null.
        if ((dirtyFlags & 0x16L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindAnimVisible(this.emptyLayoutBinding.getRoot(), androidxDatabindingViewDataBindingSafeUnboxVmEmptyDataObsGet);
        }
        // The empty-state message is a fixed string resource, so it is set only on a full
        // invalidation (bit 0x10).
        if ((dirtyFlags & 0x10L) != 0) {

            this.emptyLayoutBinding.setMsg(getRoot().getResources().getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.search_empty_hint));
        }
        // Mask 0x18 = adapter bit 0x8 | bit 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

            welderex.hub.DataBindingAdapters.setRecyclerAdapter(this.recycleView, adapter);
        }
        // Same mask as the read block, so the list passed here is the value read above, or null if
        // vm or its LiveData is null.
        if ((dirtyFlags & 0x15L) != 0) {

            welderex.hub.DataBindingAdapters.setRefreshList(this.recycleView, vmFuluWordsListGetValue);
        }
        // Nested bindings run after this binding's own values are applied; a stub's binding exists
        // only after that stub has been inflated.
        executeBindingsOn(emptyLayoutBinding);
        if (guideImageStub.getBinding() != null) {
            executeBindingsOn(guideImageStub.getBinding());
        }
        if (loadingViewStub.getBinding() != null) {
            executeBindingsOn(loadingViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.fuluWordsList
        flag 1 (0x2L): vm.emptyDataObs
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
