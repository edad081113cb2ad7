/*
 * Turns an inflated activity_ocr_history tree into the binding's fields. A static table maps
 * twelve view ids to slots 1 through 12, and mapBindings fills a thirteen-slot array with the root
 * at 0. The private constructor casts the slots to their view types and passes ten of them up,
 * while three slots have no field and are only cast. The dirty flag marks a pending pass, which
 * executeBindings clears without touching any view.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityOcrHistoryBindingImpl extends ActivityOcrHistoryBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are fixed positions in the array that mapBindings fills, so changing one
        // here means changing the matching index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_toolbar_clear, 4);
        sViewsWithIds.put(R.id.ll_selection_area, 5);
        sViewsWithIds.put(R.id.tv_select_all, 6);
        sViewsWithIds.put(R.id.tv_select_cancle, 7);
        sViewsWithIds.put(R.id.switch_auto_save, 8);
        sViewsWithIds.put(R.id.ll_empty_content, 9);
        sViewsWithIds.put(R.id.rv_images, 10);
        sViewsWithIds.put(R.id.tv_delete, 11);
        sViewsWithIds.put(R.id.fragment_container, 12);
    }

    public ActivityOcrHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityOcrHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the base constructor, not slot order. For
        // example, ivToolbarClear comes from slot 4 and llEmptyContent comes from slot 9.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // views without fields are only type-checked
        android.widget.FrameLayout fragmentContainer = (android.widget.FrameLayout) bindings[12];
        android.widget.LinearLayout llToolbarTitle = (android.widget.LinearLayout) bindings[2];
        android.widget.TextView tvToolbarTitle = (android.widget.TextView) bindings[3];
        // rootLayout is slot 0, the root itself, and its tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns the single flag, which executeBindings resets to zero.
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
        // No fields are observed, so every change is reported as not needing a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
