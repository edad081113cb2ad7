/*
 * Maps the collection footer into nine slots and fills both the constructor-set action rows and
 * the edit-mode text views of the base class. The binding holds no variables and observes nothing.
 * Its only state is one dirty flag, which is set on construction and cleared by the rebind pass.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Nine slots: 0 is the CardView root, 1 to 4 are the action rows, 5 to 8 the edit-mode actions.
 */
public class LayoutFooterCollectionActionsBindingImpl extends LayoutFooterCollectionActionsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers drive every cast below, so moving an id to another slot means
        // changing the matching index in the constructor.
        sViewsWithIds.put(R.id.ll_action_memorize, 1);
        sViewsWithIds.put(R.id.ll_action_ai, 2);
        sViewsWithIds.put(R.id.ll_action_dictation, 3);
        sViewsWithIds.put(R.id.ll_action_autoplay, 4);
        sViewsWithIds.put(R.id.tv_select_all, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
        sViewsWithIds.put(R.id.tv_move, 7);
        sViewsWithIds.put(R.id.tv_copy, 8);
    }

    public LayoutFooterCollectionActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LayoutFooterCollectionActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order ai, autoplay, dictation, memorize, so the slots are
        // taken as 2, 4, 3, 1; for example, llActionMemorize ends up holding slot 1, the
        // ll_action_memorize view.
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[1]
            );
        // The edit-mode views are assigned here, after the base constructor, because they are not
        // base constructor parameters; slots 5 to 8 map to select all, delete, move and copy in
        // that order.
        this.tvSelectAll = (android.widget.TextView) bindings[5];
        this.tvDelete = (android.widget.TextView) bindings[6];
        this.tvMove = (android.widget.TextView) bindings[7];
        this.tvCopy = (android.widget.TextView) bindings[8];
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so a rebind is pending right after construction.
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
        // Any id is accepted and nothing is stored.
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
            // Clearing the flag is the whole pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
