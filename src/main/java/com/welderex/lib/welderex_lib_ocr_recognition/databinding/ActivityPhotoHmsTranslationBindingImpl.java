/*
 * Binds the variant of the photo translation layout that includes iv_switch_guide. This layout has
 * no binding expressions. The static id table places each view in a fixed slot of the array that
 * mapBindings fills, and the private constructor casts those slots into the base class fields. The
 * dirty-flag word only tracks whether a first pass is pending: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityPhotoHmsTranslationBindingImpl extends ActivityPhotoHmsTranslationBinding {

    /**
     * Slot 0 is not listed because the LinearLayout root is found by its tag; ids take slots 1 to
     * 22, including iv_switch_guide at 7.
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
        sViewsWithIds.put(R.id.iv_switch_guide, 7);
        sViewsWithIds.put(R.id.photoEditorView, 8);
        sViewsWithIds.put(R.id.points_text_view, 9);
        sViewsWithIds.put(R.id.scan_loading, 10);
        sViewsWithIds.put(R.id.tv_fail_hint, 11);
        sViewsWithIds.put(R.id.texture_camera, 12);
        sViewsWithIds.put(R.id.cl_guide_lines, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.ll_bottom_tools, 15);
        sViewsWithIds.put(R.id.iv_take_picture, 16);
        sViewsWithIds.put(R.id.iv_switch_compare, 17);
        sViewsWithIds.put(R.id.result_text, 18);
        sViewsWithIds.put(R.id.iv_preview, 19);
        sViewsWithIds.put(R.id.iv_flashlight, 20);
        sViewsWithIds.put(R.id.iv_gallery, 21);
        sViewsWithIds.put(R.id.cv_check_original, 22);
    }

    public ActivityPhotoHmsTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover index 0 and the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityPhotoHmsTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: the first argument,
        // clGuideLines, comes from slot 13 because cl_guide_lines was put at 13.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (com.welderex.lib.ocr.widget.PointsHmsTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[10]
            , (com.welderex.lib.ocr.widget.AutoFitTextureView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x2, so exactly one pass stays pending
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single bit only marks that a pass is due; no expression reads it.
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
        // Only variable id 51 is accepted and forwarded to setViewModel, returning true; any other
        // id returns false.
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
        // No LiveData or observable is registered, so a field change never calls for a rebind.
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
