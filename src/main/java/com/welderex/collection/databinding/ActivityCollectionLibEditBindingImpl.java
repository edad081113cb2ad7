/*
 * Concrete binding for the collection-edit layout. mapBindings fills a three-slot array from the
 * include table and the id table, and the constructor passes the toolbar and list slots to the
 * parent fields. Dirty bits in mDirtyFlags decide whether a rebind is pending. With no expressions
 * of its own, a rebind only resets the bits and runs the toolbar's bindings, and toolbar changes
 * set bit 0x1 here.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityCollectionLibEditBindingImpl extends ActivityCollectionLibEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the included toolbar, 2 the substance_rv
        // list; the toolbar include hangs off root index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_collect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.substance_rv, 2);
    }

    public ActivityCollectionLibEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionLibEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LayoutToolbarCollectBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Makes the toolbar local field 0 so its change events set bit 0x1 through onFieldChange.
        // The root layout is not kept in a field; only its tag is cleared.
        setContainedBinding(this.toolbar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so a rebind is scheduled for the new views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so callers see true until both are
        // bound.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                LayoutToolbarCollectBinding toolbarBinding = (LayoutToolbarCollectBinding) object;
                // Only field id 0 dirties this binding; any other id from the toolbar is ignored
                // and returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
