/*
 * Maps the library collection footer into four slots, the root at 0 and three id-keyed rows at 1
 * to 3, and hands the rows to the base class. There are no variables or observed fields, so the
 * only state is a dirty flag that the rebind pass clears.
 */
package com.welderex.collection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutFooterLibCollectionBindingImpl extends LayoutFooterLibCollectionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the add button, 2 the word hint and 3 the sentence hint; the constructor
        // indexes by these numbers.
        sViewsWithIds.put(R.id.add_collection_btn, 1);
        sViewsWithIds.put(R.id.ll_tab_word_hint, 2);
        sViewsWithIds.put(R.id.ll_tab_sentence_hint, 3);
    }

    public LayoutFooterLibCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LayoutFooterLibCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is add, sentence, word, so the slots are taken as 1, 3, 2; swapping 2 and
        // 3 would give each hint field the other tab's row.
        super(bindingComponent, root
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so a rebind is pending after construction.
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
        // Any id returns true and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
