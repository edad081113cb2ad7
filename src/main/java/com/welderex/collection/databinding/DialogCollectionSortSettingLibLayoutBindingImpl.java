/*
 * Builds the sort-setting binding. Ten views are found by id into slots 2 to 11 of a 12-slot
 * array, slot 0 holds the root LinearLayout and slot 1 holds sortGroup. The slots are cast and
 * handed to the superclass constructor in its parameter order. Both LinearLayouts have their tags
 * cleared before the root is tagged with this binding and marked dirty. With no variables or
 * observable fields, a rebind only resets the flag.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class DialogCollectionSortSettingLibLayoutBindingImpl extends DialogCollectionSortSettingLibLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 has no id entry here; sortGroup is read from that slot, and its tag is cleared in
        // the constructor, as is the root's.
        sViewsWithIds.put(R.id.sort_by_master_line, 2);
        sViewsWithIds.put(R.id.sort_by_unmaster_line, 3);
        sViewsWithIds.put(R.id.sort_by_time_near, 4);
        sViewsWithIds.put(R.id.sort_by_time_distant, 5);
        sViewsWithIds.put(R.id.sort_by_pinyin_A_to_Z, 6);
        sViewsWithIds.put(R.id.sort_by_pinyin_Z_to_A, 7);
        sViewsWithIds.put(R.id.sort_by_master, 8);
        sViewsWithIds.put(R.id.sort_by_unmaster, 9);
        sViewsWithIds.put(R.id.sort_by_random, 10);
        sViewsWithIds.put(R.id.cancel_btn, 11);
    }

    public DialogCollectionSortSettingLibLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root slot, sortGroup's slot 1 and the ten id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DialogCollectionSortSettingLibLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 11 from cancel_btn becomes cancelButton and, through the alias,
        // cancelBtn. Slot 4 from sort_by_time_near becomes sortByTimeNear.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (android.view.View) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Resets sortGroup's tag to null, as the root's tag is reset just above.
        this.sortGroup.setTag(null);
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
