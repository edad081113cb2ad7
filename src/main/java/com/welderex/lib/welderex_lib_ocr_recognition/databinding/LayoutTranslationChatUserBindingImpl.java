/*
 * Concrete binding for the user chat row that keeps a dirty bit per string plus one bit for a full
 * refresh. A setter stores its value, sets its bit under the object lock, notifies listeners and
 * requests a rebind. When the rebind runs, executeBindings swaps the bits to zero and updates just
 * the text views whose bits were set. Construction ends with invalidateAll, so both text views are
 * written on the first pass.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutTranslationChatUserBindingImpl extends LayoutTranslationChatUserBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Voice player ids go to slots 3 and 4; the root and the two text views take slots 0 to 2
        // of the five-slot array.
        sViewsWithIds.put(R.id.iv_voice_content, 3);
        sViewsWithIds.put(R.id.iv_voice_translate, 4);
    }

    public LayoutTranslationChatUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root, both text views and both voice players.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutTranslationChatUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.welderex.widget.AppAudioPlayView) bindings[3]
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags leaves no mapping markers on the bound views once their slots are
        // filled.
        this.contentView.setTag(null);
        this.translationView.setTag(null);
        setRootTag(root);
        // Without this call no bit would be set and the text views would stay empty until a setter
        // ran.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches both masks 0x5 and 0x6, so replacing the bits with it alone
                // refreshes both text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means an update is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 routes to setContentText and 49 to setTranslationText, matching the ids they
        // notify with; other ids return false, and a non-String value throws on the cast.
        if (10 == variableId) {
            setContentText((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setTranslationText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setContentText(@Nullable java.lang.String ContentText) {
        this.mContentText = ContentText;
        synchronized(this) {
            // Bit 0x1 flags contentText; the lock pairs with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setTranslationText(@Nullable java.lang.String TranslationText) {
        this.mTranslationText = TranslationText;
        synchronized(this) {
            // Bit 0x2 flags translationText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a change arriving afterwards sets a new bit
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentText = mContentText;
        java.lang.String translationText = mTranslationText;
        // Example: after setTranslationText only, the bits are 0x2; 0x2 & 0x5 is zero, so
        // contentView is skipped, and 0x2 & 0x6 is non-zero, so translationView gets the new text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationView, translationText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentText
        flag 1 (0x2L): translationText
        flag 2 (0x4L): null
    flag mapping end*/
}
