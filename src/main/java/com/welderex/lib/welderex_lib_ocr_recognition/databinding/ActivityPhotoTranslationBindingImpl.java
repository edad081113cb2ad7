/*
 * Binds the photo translation layout whose root is a ConstraintLayout. This layout has no binding
 * expressions. The id table assigns slots 1 to 15, and the root takes slot 0. The private
 * constructor casts the slots into the base fields, and a one-bit dirty flag marks the single pass
 * that invalidateAll schedules and executeBindings clears.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityPhotoTranslationBindingImpl extends ActivityPhotoTranslationBinding {

    /**
     * Unlike the translation variants, slot 0 holds the root ConstraintLayout, which is stored as
     * rootLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoEditorView, 1);
        sViewsWithIds.put(R.id.points_text_view, 2);
        sViewsWithIds.put(R.id.scan_loading, 3);
        sViewsWithIds.put(R.id.fl_tutorial, 4);
        sViewsWithIds.put(R.id.tv_fail_hint, 5);
        sViewsWithIds.put(R.id.texture_camera, 6);
        sViewsWithIds.put(R.id.cl_guide_lines, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.ll_bottom_tools, 10);
        sViewsWithIds.put(R.id.iv_take_picture, 11);
        sViewsWithIds.put(R.id.iv_switch_compare, 12);
        sViewsWithIds.put(R.id.result_text, 13);
        sViewsWithIds.put(R.id.iv_preview, 14);
        sViewsWithIds.put(R.id.iv_flashlight, 15);
    }

    public ActivityPhotoTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover index 0 and the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityPhotoTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout for the root argument, so the inflated root must
        // be a ConstraintLayout or construction throws.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.welderex.lib.ocr.widget.PointsTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[3]
            , (android.view.TextureView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that let mapBindings find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 after the all-ones initializer, so hasPendingBindings stays true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 51 is accepted; the view model goes to setViewModel, and any other id
        // returns false.
        if (51 == variableId) {
            setViewModel((welderex.hub.PhotoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable welderex.hub.PhotoEditViewModel ViewModel) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so a change never calls for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // this layout binds no expressions, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
