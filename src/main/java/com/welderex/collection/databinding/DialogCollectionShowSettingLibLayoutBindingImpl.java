/*
 * Builds the settings dialog binding from an inflated view tree. Twenty views are looked up by id
 * into a 21-slot array, and slot 0 is read as the root LinearLayout. The array entries are cast
 * and passed to the superclass constructor in its parameter order. The root's tag is cleared and
 * replaced with this binding, which is then marked dirty. No variables or observable fields exist,
 * so executeBindings only resets the dirty flag.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class DialogCollectionShowSettingLibLayoutBindingImpl extends DialogCollectionShowSettingLibLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots; each slot must be unique and below the
        // size given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pinyin_divider, 1);
        sViewsWithIds.put(R.id.ame_divider, 2);
        sViewsWithIds.put(R.id.fanti_divider, 3);
        sViewsWithIds.put(R.id.define_divider, 4);
        sViewsWithIds.put(R.id.zici_ll, 5);
        sViewsWithIds.put(R.id.zici_word, 6);
        sViewsWithIds.put(R.id.zici_toggle, 7);
        sViewsWithIds.put(R.id.pinyin_ll, 8);
        sViewsWithIds.put(R.id.pinyin_word, 9);
        sViewsWithIds.put(R.id.pinyin_toggle, 10);
        sViewsWithIds.put(R.id.pos_ame_ll, 11);
        sViewsWithIds.put(R.id.ame_word, 12);
        sViewsWithIds.put(R.id.ame_toggle, 13);
        sViewsWithIds.put(R.id.fanti_ll, 14);
        sViewsWithIds.put(R.id.fanti_word, 15);
        sViewsWithIds.put(R.id.fanti_toggle, 16);
        sViewsWithIds.put(R.id.define_ll, 17);
        sViewsWithIds.put(R.id.define_word, 18);
        sViewsWithIds.put(R.id.define_toggle, 19);
        sViewsWithIds.put(R.id.confirm_btn, 20);
    }

    public DialogCollectionShowSettingLibLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty id slots, 1 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private DialogCollectionShowSettingLibLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here. For example, slot 13 from ame_toggle becomes ameToggle. Slot 5 from
        // zici_ll becomes ziciLayout and, through the alias, ziciLl.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // views with ids but no binding field; the casts still check their types
        android.view.View ameDivider = (android.view.View) bindings[2];
        android.widget.TextView ameWord = (android.widget.TextView) bindings[12];
        android.widget.TextView fantiWord = (android.widget.TextView) bindings[15];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding so that a later bind on the same view
        // returns it.
        setRootTag(root);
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

    /**
     * Accepts any variable id and keeps nothing, since this binding has no variables to set.
     */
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
            // Clearing the flag is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
