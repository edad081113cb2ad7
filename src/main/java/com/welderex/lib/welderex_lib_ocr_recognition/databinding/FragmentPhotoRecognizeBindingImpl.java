/*
 * Finds the views of the photo recognize layout and accepts one variable, the view model, which
 * drives no expressions. The constructor maps sixteen ids plus the LinearLayout root into a
 * seventeen-slot array and passes eight of those slots to the superclass. setVariable routes the
 * view model id to setViewModel. The dirty flag lets invalidateAll schedule an executeBindings
 * that only clears it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentPhotoRecognizeBindingImpl extends FragmentPhotoRecognizeBinding  {

    /**
     * Slot numbers here decide the casts below; for example, R.id.iv_flashlight is slot 15 and
     * becomes ivFlashlight, and R.id.rootView is slot 2, cast to ConstraintLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.rootView, 2);
        sViewsWithIds.put(R.id.photoEditorView, 3);
        sViewsWithIds.put(R.id.points_text_view, 4);
        sViewsWithIds.put(R.id.scan_loading, 5);
        sViewsWithIds.put(R.id.tv_fail_hint, 6);
        sViewsWithIds.put(R.id.texture_camera, 7);
        sViewsWithIds.put(R.id.cl_guide_lines, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.ll_bottom_tools, 10);
        sViewsWithIds.put(R.id.iv_take_picture, 11);
        sViewsWithIds.put(R.id.iv_switch_compare, 12);
        sViewsWithIds.put(R.id.result_text, 13);
        sViewsWithIds.put(R.id.iv_preview, 14);
        sViewsWithIds.put(R.id.iv_flashlight, 15);
        sViewsWithIds.put(R.id.iv_gallery, 16);
    }

    public FragmentPhotoRecognizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slot 0 for the root plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentPhotoRecognizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[5]
            , (com.welderex.lib.ocr.widget.AutoFitTextureView) bindings[7]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The LinearLayout root's tag is cleared just above so this binding can then be stored on
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Here the full-invalidate value is 0x2L; any nonzero value counts as pending.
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
        // variable id of the view model
        if (51 == variableId) {
            // Example: id 51 with a PhotoEditViewModel returns true. Any other id returns false.
            // An object of another type under id 51 fails this cast with ClassCastException.
            setViewModel((welderex.hub.PhotoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable welderex.hub.PhotoEditViewModel ViewModel) {
        // the layout binds no expressions to the view model
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag completes the bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
