/*
 * Concrete binding for the settings panel: a static table maps nine child ids to slots 1 to 9 of a
 * ten-entry array, and the private constructor passes eight of them to the abstract type. The
 * dirty flag is the only state. invalidateAll sets it, and executeBindings clears it without
 * binding anything, as the layout declares no variables.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class CollectionSubstanceItemLibSettingBindingImpl extends CollectionSubstanceItemLibSettingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collect_label_ll, 1);
        sViewsWithIds.put(R.id.collect_label_iv, 2);
        sViewsWithIds.put(R.id.collect_label_tv, 3);
        // Slot 4 is mapped but no field receives it, so that view is found during mapping and then
        // dropped.
        sViewsWithIds.put(R.id.collect_master_line, 4);
        sViewsWithIds.put(R.id.collect_master_ll, 5);
        sViewsWithIds.put(R.id.collect_master_iv, 6);
        sViewsWithIds.put(R.id.collect_master_tv, 7);
        sViewsWithIds.put(R.id.collect_delete_ll, 8);
        sViewsWithIds.put(R.id.tv_collect_more_delete, 9);
    }

    public CollectionSubstanceItemLibSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be at least the highest slot plus one, here 9 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CollectionSubstanceItemLibSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by id to fit the alphabetical parameter order: deleteLl 8, labelIv 2,
        // labelLl 1, labelTv 3, masterIv 6, masterLl 5, masterTv 7, moreDeleteTv 9.
        super(bindingComponent, root
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones initial value once the constructor calls this.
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
