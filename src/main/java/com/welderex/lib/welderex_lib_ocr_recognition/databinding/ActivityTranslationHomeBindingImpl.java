/*
 * Concrete binding for the translation home screen that maps views into seventeen slots and passes
 * them to the abstract base. The public constructor has mapBindings fill the array from
 * sViewsWithIds, with slot 0 as the root CoordinatorLayout, and the private constructor casts each
 * slot into the base class's parameter order. Only variable id 51 is recognised; its value is cast
 * but not kept, so executeBindings has nothing to write and only clears the dirty flag that
 * invalidateAll sets.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.TtsPlayViewModel;

public class ActivityTranslationHomeBindingImpl extends ActivityTranslationHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 and 14 are mapped but never reach the base class; slot 5 becomes
        // cardInputContent and slot 16 becomes buttonTranslateEn.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_toolbar_title, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_toolbar_clear, 4);
        sViewsWithIds.put(R.id.cv_input_content, 5);
        sViewsWithIds.put(R.id.iv_translate_camera, 6);
        sViewsWithIds.put(R.id.iv_camera_guide, 7);
        sViewsWithIds.put(R.id.rv_translation, 8);
        sViewsWithIds.put(R.id.cv_voice_input_sheet, 9);
        sViewsWithIds.put(R.id.tv_voice_language, 10);
        sViewsWithIds.put(R.id.tv_voice_partial, 11);
        sViewsWithIds.put(R.id.visualizer_input, 12);
        sViewsWithIds.put(R.id.tv_pressing_hint, 13);
        sViewsWithIds.put(R.id.ll_bottom_areas, 14);
        sViewsWithIds.put(R.id.btn_translate_cn, 15);
        sViewsWithIds.put(R.id.btn_translate_en, 16);
    }

    public ActivityTranslationHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot number (16) plus one, so every mapped view has a place in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTranslationHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the base constructor's parameters: slot 15 comes first as
        // buttonTranslateCn, and slot 0, the root, comes third as rootLayout.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.welderex.lib.ocr.widget.VisualizerView) bindings[12]
            );
        // rootLayout is slot 0, the root view itself; its plain tag is cleared here before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This class uses 0x2L as its invalidate-everything value; what matters to
                // hasPendingBindings is only that it is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag starts with all bits set at construction, so the binding is pending from the
        // start.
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
        // Only id 51 is accepted; a value of another type throws ClassCastException on the cast
        // below, while null passes it.
        if (51 == variableId) {
            // the value is only type-checked, not stored
            TtsPlayViewModel ttsPlayViewModel = (TtsPlayViewModel) variable;
        }
        else {
            // Any other id returns false, so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since the accepted variable was never stored
            // for use here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
