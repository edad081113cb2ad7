/*
 * Concrete binding for layout_image_head that pushes the mText string into its TextView. Two dirty
 * bits drive it. setText sets bit 0x1 and invalidateAll sets 0x2, and each then schedules a
 * rebind. executeBindings copies the bits under a lock, clears them, and writes the text whenever
 * either bit is set. mapBindings is called without an id map, so both the FrameLayout root and the
 * TextView are found by their binding tags, which the constructor then clears.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutImageHeadBindingImpl extends LayoutImageHeadBinding {

    public LayoutImageHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutImageHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Clears the binding tag now that the view is held in a field, so the tag does not linger
        // on the view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings still matches. A full
                // rebind therefore writes mText to the view even if setText was never called and
                // mText is still null.
                mDirtyFlags = 0x2L;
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
        // 47 is the only id accepted here. Any other id returns false, so a caller can tell that
        // the variable did not belong to this layout.
        if (47 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 47, the same id setVariable routes to this method,
        // before the rebind is scheduled.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setText that runs during this pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Text = mText;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is
        // written. A later pass with flags 0 skips the view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, Text);
        }
    }
    // dirty flag: bit 0 (0x1L) text changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
