/*
 * Binds a tablet collection-detail layout whose root includes the collect toolbar layout, and
 * keeps the included toolbar binding in step with this one. The constructor maps views into three
 * slots, hands the toolbar binding to the base class, makes this binding its parent and starts
 * dirty. Invalidation, the pending check, the lifecycle owner and rebinding are each passed on to
 * the toolbar binding, while a change reported for the toolbar only sets a local dirty bit.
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

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentTabletCollectionDetailBindingImpl extends FragmentTabletCollectionDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 is the root, 1 the included toolbar binding and 2 the content
        // container; setIncludes records that the root holds the toolbar layout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_collect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_fl, 2);
    }

    public FragmentTabletCollectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTabletCollectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds a binding object rather than a view because it was declared as an include,
        // so it is cast to the toolbar binding type.
        super(bindingComponent, root, (LayoutToolbarCollectBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes this binding the container of the toolbar binding, so a rebind the toolbar
        // requests is routed up through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and bit 0x1 is set only by
                // onChangeToolbarBinding.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included toolbar also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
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
        // Passed down so the included toolbar observes the same lifecycle as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id is ignored and reports no
                // change.
                return onChangeToolbarBinding((LayoutToolbarCollectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(LayoutToolbarCollectBinding ToolbarBinding, int fieldId) {
        // Only field id 0 counts as a change. It ORs in 0x1, so flags of 0x2 become 0x3 and a
        // pending full invalidation survives.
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
            // Flags are cleared before the toolbar is rebound, so a change flagged while
            // executeBindingsOn runs is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
