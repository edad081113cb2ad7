/*
 * Concrete binding for the drop-down panel layout; it only captures views and has no data
 * expressions. Fourteen child views are found by id through sViewsWithIds and the root fills slot
 * 0, after which the constructor passes all fifteen to the superclass. With no variables or
 * observed fields, a rebind does nothing but clear the dirty flag.
 */
package cn.telleto.android.digitize.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class LayoutTabDropPopwindowBindingImpl extends LayoutTabDropPopwindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot mapBindings fills for it; the constructor below reads these
        // same slot numbers, so a change here must be mirrored in its casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_drop_list_book_list, 1);
        sViewsWithIds.put(R.id.rv_drop_book_list, 2);
        sViewsWithIds.put(R.id.rl_dropdown_top_content, 3);
        sViewsWithIds.put(R.id.tv_index_showing_title, 4);
        sViewsWithIds.put(R.id.iv_index_selection_secondry, 5);
        sViewsWithIds.put(R.id.ll_index_selection_toggle, 6);
        sViewsWithIds.put(R.id.tv_index_filter_name, 7);
        sViewsWithIds.put(R.id.ll_index_selection_content, 8);
        sViewsWithIds.put(R.id.chip_index_filter_all, 9);
        sViewsWithIds.put(R.id.chip_index_filter_master, 10);
        sViewsWithIds.put(R.id.chip_index_filter_undone, 11);
        sViewsWithIds.put(R.id.sepline_dropwindow, 12);
        sViewsWithIds.put(R.id.ll_drop_list_content, 13);
        sViewsWithIds.put(R.id.rv_drop_mainlist, 14);
    }

    public LayoutTabDropPopwindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: index 0 for the root plus the 14 indices from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutTabDropPopwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Chip) bindings[9]
            , (Chip) bindings[10]
            , (Chip) bindings[11]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ChipGroup) bindings[8]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[14]
            , (View) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Only the root's tag is cleared here; the other views are reached through sViewsWithIds.
        this.llDropPopRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables; it marks a pending pass
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this layout, so nothing is stored and the method reports
        // true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
