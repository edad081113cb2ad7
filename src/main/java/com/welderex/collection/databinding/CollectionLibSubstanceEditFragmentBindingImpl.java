/*
 * Concrete binding for the list edit fragment: static tables place the root LinearLayout at slot
 * 0, a FrameLayout at 1, the included toolbar and footer at 2 and 3, and the RecyclerView at 4.
 * The private constructor unpacks that array into the abstract type's fields and registers both
 * nested bindings as children. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings also forward to those children. In this class, mDirtyFlags is read and written
 * only under the object's lock.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class CollectionLibSubstanceEditFragmentBindingImpl extends CollectionLibSubstanceEditFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Include group 0 belongs to the root at slot 0 and puts the toolbar at slot 2. Group 1
        // belongs to the FrameLayout at slot 1 and puts the footer at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_collect"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_collect});
        sIncludes.setIncludes(1, 
            new String[] {"layout_footer_collection_actions"},
            new int[] {3},
            new int[] {R.layout.layout_footer_collection_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_rv, 4);
    }

    public CollectionLibSubstanceEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CollectionLibSubstanceEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[4]
            , (LayoutFooterCollectionActionsBinding) bindings[3]
            , (LayoutToolbarCollectBinding) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Registering both as children ties their rebinding to this binding.
        setContainedBinding(this.footerActions);
        setContainedBinding(this.toolbar);
        this.rootLayout.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits above the per-child bits, 0x1 for the footer and 0x2 for the
                // toolbar, which onFieldChange sets.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        footerActions.invalidateAll();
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
        if (footerActions.hasPendingBindings()) {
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
        footerActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the footer and 1 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterActions((LayoutFooterCollectionActionsBinding) object, fieldId);
            case 1 :
                return onChangeToolbar(fieldId);
        }
        return false;
    }
    private boolean onChangeFooterActions(LayoutFooterCollectionActionsBinding FooterActions, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeToolbar(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a footer change followed by a toolbar change leaves mDirtyFlags at
                    // 0x1 | 0x2 = 0x3. hasPendingBindings then returns true until executeBindings
                    // clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a change reported during their binding sets a
            // new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(footerActions);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
