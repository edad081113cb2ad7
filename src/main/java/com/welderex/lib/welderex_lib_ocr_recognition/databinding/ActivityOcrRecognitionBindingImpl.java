/*
 * Builds the OCR-recognition binding from an inflated view tree. Eight view ids map to slots 1
 * through 8, and mapBindings fills a nine-slot array with the root ConstraintLayout at 0. The
 * private constructor casts each slot and passes it up in the base constructor's parameter order.
 * The single dirty flag marks that a pass is due, executeBindings only clears it, and
 * onFieldChange reports no changes.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityOcrRecognitionBindingImpl extends ActivityOcrRecognitionBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index read in the private constructor below.
        sViewsWithIds.put(R.id.result_img, 1);
        sViewsWithIds.put(R.id.full_canvas, 2);
        sViewsWithIds.put(R.id.zoom_image_view, 3);
        sViewsWithIds.put(R.id.iv_croped_image, 4);
        sViewsWithIds.put(R.id.init_model_btn, 5);
        sViewsWithIds.put(R.id.take_photo_btn, 6);
        sViewsWithIds.put(R.id.start_model_btn, 7);
        sViewsWithIds.put(R.id.result_text, 8);
    }

    public ActivityOcrRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityOcrRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, fullCanvas is read from slot 2 although it is the first view argument.
        super(bindingComponent, root
            , (com.welderex.lib.ocr.widget.FullScreenCanvasView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.welderex.lib.ocr.widget.StrokeZoomImageView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Marks the root as belonging to this binding, so a later bind call on the same view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and hasPendingBindings stays true until executeBindings
                // sets it to zero.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
