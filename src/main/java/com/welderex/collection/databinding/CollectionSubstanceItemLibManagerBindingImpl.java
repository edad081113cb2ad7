/*
 * Concrete binding for the manager panel: a static table maps seven row ids to slots 1 to 7 of an
 * eight-entry array, which mapBindings fills from the view tree. The private constructor hands
 * those rows to the abstract type. With no variables or nested bindings, the dirty flag is the
 * only state; invalidateAll sets it and executeBindings clears it.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class CollectionSubstanceItemLibManagerBindingImpl extends CollectionSubstanceItemLibManagerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this put order, not the field order of the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collect_setting_import_ll, 1);
        sViewsWithIds.put(R.id.collect_setting_qrscan_ll, 2);
        sViewsWithIds.put(R.id.collect_setting_sort_ll, 3);
        sViewsWithIds.put(R.id.collect_setting_show_ll, 4);
        sViewsWithIds.put(R.id.collect_setting_delete_ll, 5);
        sViewsWithIds.put(R.id.collect_setting_move_ll, 6);
        sViewsWithIds.put(R.id.collect_setting_copy_ll, 7);
    }

    public CollectionSubstanceItemLibManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CollectionSubstanceItemLibManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by id, not in sequence: copyLl comes from slot 7
        // (collect_setting_copy_ll), deleteLl from 5, importLl from 1, moveLl from 6, qrscanLl
        // from 2, showLl from 4 and sortLl from 3.
        super(bindingComponent, root
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // The FrameLayout root at slot 0 has its tag cleared just before this call sets the root
        // tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
