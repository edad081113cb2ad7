/*
 * Concrete binding for layout_text_compare_item. It uses sViewsWithIds to place nine id-mapped
 * views in slots 1 to 9, with the ConstraintLayout root in slot 0. It casts seven of them into the
 * superclass fields and also casts the two remaining ImageViews. No variables are bound, so the
 * dirty-flag methods only set, test and clear one bit and executeBindings writes nothing to the
 * views.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.widget.AppAudioPlayView;

public class LayoutTextCompareItemBindingImpl extends LayoutTextCompareItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number is an index into the bindings array. The constructor reads these same
        // indices, so a renumbered id has to be changed in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_translate, 2);
        sViewsWithIds.put(R.id.ll_original_content, 3);
        sViewsWithIds.put(R.id.audio_content, 4);
        sViewsWithIds.put(R.id.ll_original_translate, 5);
        sViewsWithIds.put(R.id.audio_translate, 6);
        sViewsWithIds.put(R.id.ll_original_copy, 7);
        sViewsWithIds.put(R.id.audio_copy, 8);
        sViewsWithIds.put(R.id.item_arrow, 9);
    }

    public LayoutTextCompareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 for the root plus slots 1 to 9 from the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private LayoutTextCompareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, audioContent comes
        // from slot 4 and tvContent from slot 1.
        super(bindingComponent, root
            , (AppAudioPlayView) bindings[4]
            , (AppAudioPlayView) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // These casts check that slots 8 and 9 hold ImageViews, and they throw ClassCastException
        // if the layout changes those views' types.
        ImageView audioCopy = (ImageView) bindings[8];
        ImageView itemArrow = (ImageView) bindings[9];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // With nothing to bind, zeroing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
