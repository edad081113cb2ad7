/*
 * Concrete binding for layout_toolbar_ocr that maps eleven child ids into slots 1 to 11, with the
 * Toolbar root in slot 0. The constructor passes the root plus four children to the superclass
 * fields and also casts the other slots into locals. It then clears the root tag and marks the
 * binding dirty. No variables are bound, so each binding pass only clears the single dirty bit.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutToolbarOcrBindingImpl extends LayoutToolbarOcrBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array, and the constructor reads them back by the same
        // numbers. For example, iv_toolbar_right1 is slot 8 and becomes ivToolbarRight1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_toolbar_left1, 2);
        sViewsWithIds.put(R.id.ll_toolbar_title, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_toolbar_right1, 5);
        sViewsWithIds.put(R.id.tv_toolbar_right2, 6);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 7);
        sViewsWithIds.put(R.id.iv_toolbar_right1, 8);
        sViewsWithIds.put(R.id.iv_toolbar_right2, 9);
        sViewsWithIds.put(R.id.tv_toolbar_right4, 10);
        sViewsWithIds.put(R.id.toolbar_mask, 11);
    }

    public LayoutToolbarOcrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LayoutToolbarOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Toolbar comes from slot 0 because it is the root view, not one of the id-mapped
        // children.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (Toolbar) bindings[0]
            , (TextView) bindings[4]
            );
        // Each cast checks that the slot holds the expected type and throws ClassCastException if
        // the layout changes it.
        LinearLayout llToolbarTitle = (LinearLayout) bindings[3];
        View toolbarMask = (View) bindings[11];
        TextView tvToolbarLeft1 = (TextView) bindings[2];
        TextView tvToolbarRight1 = (TextView) bindings[5];
        TextView tvToolbarRight2 = (TextView) bindings[6];
        TextView tvToolbarRight3 = (TextView) bindings[7];
        TextView tvToolbarRight4 = (TextView) bindings[10];
        // The toolbar is the root, so clearing its tag removes the root binding tag that
        // mapBindings used to find slot 0.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is bound. It stays set until
                // executeBindings zeroes it, and until then hasPendingBindings returns true.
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
