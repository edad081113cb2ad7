/*
 * Builds the grammatical-analysis binding from an inflated view tree and drives its rebinding.
 * mapBindings fills a three-slot array: the root LinearLayout at 0, the included toolbar at 1 and
 * the ViewPager2 at 2. The private constructor passes slots 1 and 2 up, and invalidateAll
 * schedules the first pass. A synchronized long of dirty bits tracks pending work. Toolbar changes
 * set bit 0 through onFieldChange, and executeBindings clears the bits and passes pending work on
 * to the toolbar binding.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityAiGrammaticalAnalysisBindingImpl extends ActivityAiGrammaticalAnalysisBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root view that holds the include, and the toolbar's binding lands in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_ocr"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_ocr});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_Pager, 2);
    }

    public ActivityAiGrammaticalAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAiGrammaticalAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutToolbarOcrBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Links the toolbar binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutToolbarOcr);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full rebind. The value is replaced rather than OR-ed,
                // because executeBindings runs the same work whatever bits are set.
                mDirtyFlags = 0x2L;
        }
        layoutToolbarOcr.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar binding also counts, so callers see work that exists only in the
        // included layout.
        if (layoutToolbarOcr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbarOcr.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbarOcr((com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutToolbarOcrBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbarOcr(com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutToolbarOcrBinding LayoutToolbarOcr, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0 under the same lock that executeBindings uses to clear the flags.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work only after this binding's flags have been
        // cleared.
        executeBindingsOn(layoutToolbarOcr);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbarOcr
        flag 1 (0x2L): null
    flag mapping end*/
}
