/*
 * Concrete binding for the grammar-analysis fragment that fills twenty-four slots and hands them
 * to the abstract base. The public constructor has mapBindings populate the array, and the private
 * constructor casts slots into base-class order, binding the included layout in slot 2 through its
 * own binding class. Slot 0 is the root scroll view and slot 1 a LinearLayout read directly,
 * neither listed in sViewsWithIds. No variables exist, so setVariable accepts every id and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentAiGrammaticalAnalysisBindingImpl extends FragmentAiGrammaticalAnalysisBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The table starts at slot 2; content_origin, sv_origin_result, content_translation,
        // sv_translate_result, tv_translation_support and tv_grammatical_analysis_one are mapped
        // but never passed to the base class.
        sViewsWithIds.put(R.id.include_more, 2);
        sViewsWithIds.put(R.id.content_origin, 3);
        sViewsWithIds.put(R.id.sv_origin_result, 4);
        sViewsWithIds.put(R.id.tv_origin_result, 5);
        sViewsWithIds.put(R.id.iv_sentence_tts_origin, 6);
        sViewsWithIds.put(R.id.tv_maxText, 7);
        sViewsWithIds.put(R.id.iv_sentence_copy_origin, 8);
        sViewsWithIds.put(R.id.content_translation, 9);
        sViewsWithIds.put(R.id.sv_translate_result, 10);
        sViewsWithIds.put(R.id.tv_translate_result, 11);
        sViewsWithIds.put(R.id.skv_translate_loading, 12);
        sViewsWithIds.put(R.id.iv_sentence_tts, 13);
        sViewsWithIds.put(R.id.iv_sentence_copy, 14);
        sViewsWithIds.put(R.id.tv_translation_support, 15);
        sViewsWithIds.put(R.id.tv_recommend_title, 16);
        sViewsWithIds.put(R.id.skv_recommend_loading, 17);
        sViewsWithIds.put(R.id.recycle_view_recommend, 18);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_one, 19);
        sViewsWithIds.put(R.id.skv_grammatical_analysis_loading, 20);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_content, 21);
        sViewsWithIds.put(R.id.tv_grammatical_analysis_two, 22);
        sViewsWithIds.put(R.id.recycle_view_key_word, 23);
    }

    public FragmentAiGrammaticalAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the highest slot number (23) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentAiGrammaticalAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped by LayoutOcrItemMoreLayoutBinding.bind only when present, otherwise
        // null; the rest are cast, e.g. slot 13 becomes audioPlayTts and slot 6
        // audioPlayTtsOrigin.
        super(bindingComponent, root
            , bindings[2] != null ? com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutOcrItemMoreLayoutBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (com.welderex.widget.AppAudioPlayView) bindings[13]
            , (com.welderex.widget.AppAudioPlayView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.welderex.lib.ai.view.InterceptNestedScrollView) bindings[0]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[20]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[17]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // interceptScrollView is slot 0, the root, so both the inner LinearLayout and the root
        // have their plain tags cleared before setRootTag.
        this.interceptScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1L marks everything invalid; any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag begins with all bits set, so the binding is pending from construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no change is handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
