/*
 * Fills the move-to-collection dialog's view handles by mapping the layout into seven slots: the
 * root at 0 and six id-keyed views at 1 to 6. The binding holds no variables and observes nothing,
 * so its rebind pass only clears the dirty flag.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutDialogMoveCollectionLibSubstanceBindingImpl extends LayoutDialogMoveCollectionLibSubstanceBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its slot, and the private constructor indexes by these
        // slot numbers.
        sViewsWithIds.put(R.id.collection_list, 1);
        sViewsWithIds.put(R.id.none_of_collection, 2);
        sViewsWithIds.put(R.id.add_icon, 3);
        sViewsWithIds.put(R.id.add_collection_btn, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
        sViewsWithIds.put(R.id.sure_btn, 6);
    }

    public LayoutDialogMoveCollectionLibSubstanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private LayoutDialogMoveCollectionLibSubstanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the add button from slot
        // 4 comes first, then the icon from 3, cancel from 5, the list from 1, the empty-state
        // text from 2 and the confirm button from 6.
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can later be found from the view.
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings reports true until the first executeBindings.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can mark this binding dirty.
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
}
