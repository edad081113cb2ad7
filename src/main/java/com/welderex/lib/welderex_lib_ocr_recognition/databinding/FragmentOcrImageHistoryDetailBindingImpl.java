/*
 * Holds the views of the OCR image history detail layout and runs a binding cycle that has no
 * variables or expressions to evaluate. The public constructor walks the inflated tree once
 * through mapBindings, which fills a seven-slot array: slot 0 is the root and slots 1 to 6 come
 * from sViewsWithIds. The private constructor casts those slots into the superclass fields. A
 * dirty flag, guarded by this object's lock, links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentOcrImageHistoryDetailBindingImpl extends FragmentOcrImageHistoryDetailBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array; for example,
     * R.id.iv_switch_compare lands in slot 6, which the constructor casts to ImageView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoEditorView, 1);
        sViewsWithIds.put(R.id.points_text_view, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.toggle_switch, 4);
        sViewsWithIds.put(R.id.ll_bottom_tools, 5);
        sViewsWithIds.put(R.id.iv_switch_compare, 6);
    }

    public FragmentOcrImageHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root in slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentOcrImageHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[2]
            , (com.welderex.lib.ocr.widget.ToggleSwitchRoundedView) bindings[4]
            );
        // The layout root's tag is cleared first, then setRootTag records this binding on root so
        // it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1L is the full-invalidate value; any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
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
        // Reports true for every id and stores nothing.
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
            // Clearing the flag is the whole bind step here, so hasPendingBindings stays false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
