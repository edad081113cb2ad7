/*
 * Concrete binding for the edit list item: it maps three child view ids to slots 1 to 3 of a
 * four-entry array and clears the root tag. It keeps one dirty bit, which invalidateAll sets and
 * executeBindings clears. Nothing is bound, so a rebind only resets that bit.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class CollectionEnglishSubstanceEditLibItemBindingImpl extends CollectionEnglishSubstanceEditLibItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_check, 1);
        sViewsWithIds.put(R.id.content_word, 2);
        sViewsWithIds.put(R.id.content_time, 3);
    }

    public CollectionEnglishSubstanceEditLibItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CollectionEnglishSubstanceEditLibItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The abstract type takes no view fields, so mapBindings fills slots 1 to 3 but nothing
        // stores them.
        super(bindingComponent, root
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; it replaces the all-ones initial value
                // when the constructor calls this.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout: any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
