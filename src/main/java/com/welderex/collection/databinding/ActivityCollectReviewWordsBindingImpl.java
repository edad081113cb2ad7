/*
 * Concrete binding for the review-words layout. The static tables tell mapBindings which views and
 * includes to collect into a three-slot array, and the constructor hands those slots to the parent
 * fields. A long of dirty bits then drives rebinding. The layout binds no expressions of its own,
 * so a rebind only clears its flags and forwards to the included toolbar binding, whose changes
 * also mark this binding dirty.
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

public class ActivityCollectReviewWordsBindingImpl extends ActivityCollectReviewWordsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot layout is shared with mapBindings: slot 0 is the root, slot 1 the included
        // toolbar, slot 2 the list. The include is registered under root index 0 with the tag name
        // layout_toolbar_collect and the layout layout_toolbar_collect.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_collect});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_rv, 2);
    }

    public ActivityCollectReviewWordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCollectReviewWordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LayoutToolbarCollectBinding) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // the content list is only looked up, nothing is bound to it
        RecyclerView contentList = (RecyclerView) bindings[2];
        // Registers the toolbar binding as local field 0, so its changes reach onFieldChange and
        // set bit 0x1.
        setContainedBinding(this.toolbar);
        // Drops the layout tag that mapBindings matched on; setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; it replaces, rather than adds to, any pending bits.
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
        // Accepts any variable id and stores nothing; the result is always true.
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
