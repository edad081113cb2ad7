/*
 * Binds the variant of the photo translation layout that has no iv_switch_guide view. This layout
 * has no binding expressions either. It works like ActivityPhotoHmsTranslationBindingImpl: an id
 * table assigns array slots, the private constructor casts those slots into the base fields and
 * passes null for the missing view, and a one-bit dirty flag marks the single pending pass.
 * invalidateAll sets that flag, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityPhotoHmsTranslationBindingLargeImpl extends ActivityPhotoHmsTranslationBinding {

    /**
     * With iv_switch_guide absent, every id after rootView moves down one slot: photoEditorView is
     * at 7 instead of 8, and cv_check_original is at 21 instead of 22.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_history, 2);
        sViewsWithIds.put(R.id.cv_language, 3);
        sViewsWithIds.put(R.id.tv_lang_start, 4);
        sViewsWithIds.put(R.id.tv_lang_end, 5);
        sViewsWithIds.put(R.id.rootView, 6);
        sViewsWithIds.put(R.id.photoEditorView, 7);
        sViewsWithIds.put(R.id.points_text_view, 8);
        sViewsWithIds.put(R.id.scan_loading, 9);
        sViewsWithIds.put(R.id.tv_fail_hint, 10);
        sViewsWithIds.put(R.id.texture_camera, 11);
        sViewsWithIds.put(R.id.cl_guide_lines, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.ll_bottom_tools, 14);
        sViewsWithIds.put(R.id.iv_take_picture, 15);
        sViewsWithIds.put(R.id.iv_switch_compare, 16);
        sViewsWithIds.put(R.id.result_text, 17);
        sViewsWithIds.put(R.id.iv_preview, 18);
        sViewsWithIds.put(R.id.iv_flashlight, 19);
        sViewsWithIds.put(R.id.iv_gallery, 20);
        sViewsWithIds.put(R.id.cv_check_original, 21);
    }

    public ActivityPhotoHmsTranslationBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover index 0 for the root plus the ids at 1 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivityPhotoHmsTranslationBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ninth argument is null and fills ivSwitchGuide, which is why that base field is
        // marked Nullable; every other argument is read from its shifted slot.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[9]
            , (com.welderex.lib.ocr.widget.AutoFitTextureView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overrides the all-ones initializer with 0x2, leaving one pass pending.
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
        // Variable id 51 is forwarded to setViewModel and reported as set; other ids return false.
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
        // Nothing is observed here, so this always returns false.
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
