/*
 * Maps the collect toolbar into fourteen slots, the Toolbar root at 0 and thirteen id-keyed views
 * at 1 to 13. Seven of them go to the base class, which also derives its alias fields from them.
 * The binding observes nothing, so its only state is a dirty flag that is set on construction and
 * cleared by executeBindings.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutToolbarCollectBindingImpl extends LayoutToolbarCollectBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot, and the constructor casts by these numbers, so changing a
        // slot here means changing the matching index there.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_toolbar_left1, 2);
        sViewsWithIds.put(R.id.ll_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(R.id.progress_toolbar, 5);
        sViewsWithIds.put(R.id.tv_toolbar_right2, 6);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 7);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 8);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 9);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 10);
        sViewsWithIds.put(R.id.tv_toolbar_right4, 11);
        sViewsWithIds.put(R.id.toolbar_mask, 12);
        sViewsWithIds.put(R.id.tv_toolbar_left2, 13);
    }

    public LayoutToolbarCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must exceed the highest slot, which is 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private LayoutToolbarCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order: the back icon from slot 1, the root Toolbar from slot
        // 0, left1 from 2, right1 from 7, right2 from 6, the title from 4 and left2 from 13; for
        // example, tvRight ends up holding slot 7.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (Toolbar) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            );
        // Clears the root's mapping tag through the toolbar field, which holds slot 0, the root
        // itself.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so a rebind is pending until the first executeBindings.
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
        // There are no observed fields, so no change marks this binding dirty.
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
