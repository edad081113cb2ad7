/*
 * Concrete binding for the system chat row that records which of its two strings changed as bits
 * and applies them on the next rebind. Each setter stores its string, sets its bit, sends a
 * property-change notice and requests a rebind. executeBindings takes and clears the bits under
 * the object lock, then writes only the changed strings to their text views. invalidateAll sets a
 * third bit that both text updates react to, so the first pass after construction writes both
 * strings even while they are null.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutTranslationChatSystemBindingImpl extends LayoutTranslationChatSystemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two voice player ids map to slots 3 and 4 of the five-slot bindings array; slots 0
        // to 2 hold the root and the two text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice_content, 3);
        sViewsWithIds.put(R.id.iv_voice_translate, 4);
    }

    public LayoutTranslationChatSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots: the root, two text views and two voice players.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LayoutTranslationChatSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.welderex.widget.AppAudioPlayView) bindings[3]
            , (com.welderex.widget.AppAudioPlayView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The tags read during mapping are cleared so these views keep no layout markers.
        this.contentView.setTag(null);
        this.translationView.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first rebind fill both text views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks tested in executeBindings (0x5 and 0x6), so assigning
                // it alone still refreshes both text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has run since the last executeBindings
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 49 are the same ids passed to notifyPropertyChanged by the two setters; any other
        // id returns false, and a value that is not a String fails the cast.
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
            // Bit 0x1 marks contentText as changed; the lock keeps this OR from racing with
            // executeBindings reading and zeroing the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setTranslationText(@Nullable java.lang.String TranslationText) {
        this.mTranslationText = TranslationText;
        synchronized(this) {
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
        // Copying and zeroing the bits together under the lock means a setter running after this
        // point sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentText = mContentText;
        java.lang.String translationText = mTranslationText;
        // Example: after only setContentText the bits are 0x1, so 0x1 & 0x5 is non-zero and
        // contentView updates, while 0x1 & 0x6 is zero and translationView is left alone.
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
