/*
 * Walks the voice touch input layout once through mapBindings, then keeps only the root. The
 * binding has no variables, so invalidateAll, hasPendingBindings and executeBindings just set,
 * test and clear one dirty flag under this object's lock.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentVoiceTouchInputBindingImpl extends FragmentVoiceTouchInputBinding  {

    /**
     * Seven ids take slots 1 to 7; slot 0 is left for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_touching_content, 1);
        sViewsWithIds.put(R.id.fl_bg_placeholder, 2);
        sViewsWithIds.put(R.id.visualizer_input, 3);
        sViewsWithIds.put(R.id.tv_input_hint, 4);
        sViewsWithIds.put(R.id.deformable_v, 5);
        sViewsWithIds.put(R.id.tv_release_hint, 6);
        sViewsWithIds.put(R.id.iv_voice_button, 7);
    }

    public FragmentVoiceTouchInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentVoiceTouchInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes only the root; bindings[0] is cast to FrameLayout just to clear its
        // tag before setRootTag stores this binding.
        super(bindingComponent, root);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending until executeBindings runs.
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
        // Returns true for any id and keeps nothing.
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
            // No expressions exist, so clearing the flag finishes the bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
