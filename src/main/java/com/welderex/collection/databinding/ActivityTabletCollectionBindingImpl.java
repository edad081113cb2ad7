/*
 * Binds the tablet collection screen's views: a static table assigns each mapped view id and the
 * included toolbar layout a slot in a six-entry array. The public constructor fills that array
 * through mapBindings, and the private one unpacks it into the guideline and the nested toolbar
 * binding. Rebind state lives in mDirtyFlags, guarded by this object's lock. invalidateAll,
 * onFieldChange and executeBindings set or clear its bits, and each of them also reaches the
 * toolbar binding so the two stay in step.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityTabletCollectionBindingImpl extends ActivityTabletCollectionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 2 is the included toolbar, and 1, 3, 4 and 5 are the id-mapped
        // views below. The 6 given to mapBindings must match this count.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_collect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_divider, 1);
        sViewsWithIds.put(R.id.left_fragment_container, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.right_fragment_container, 5);
    }

    public ActivityTabletCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Only slots 2 and 4 become fields; slots 1, 3 and 5 are mapped but not kept.
     */
    private ActivityTabletCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Guideline) bindings[4]
            , (LayoutToolbarCollectBinding) bindings[2]
            );
        setContainedBinding(this.toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate, separate from the 0x1 toolbar bit that
                // onChangeToolbar sets. It replaces the all-ones initial value when the
                // constructor calls this.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here: any id gets true and the value is ignored.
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
                return onChangeToolbar((LayoutToolbarCollectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarCollectBinding Toolbar, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the toolbar runs, so a change raised during its binding sets a
        // fresh bit instead of being wiped.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
