/*
 * Concrete binding for fragment_bottom_index, which receives its child views from mapBindings, run
 * over the root with four slots. There are no variables or observed fields. The single dirty flag
 * is set by invalidateAll, which then requests a rebind, reported by hasPendingBindings, and reset
 * by executeBindings without changing any view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentBottomIndexBindingImpl extends FragmentBottomIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each view id with its index in the bindings array. Index 0 holds the root, so four
        // slots cover three listed ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_toobar, 1);
        sViewsWithIds.put(R.id.iv_back_home, 2);
        sViewsWithIds.put(com.mobile.auth.R.id.container, 3);
    }
    @NonNull
    private final CardView mboundView0;
    // all bits set: everything is dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBottomIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBottomIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // The root's binding tag is cleared, and setRootTag then attaches this binding to the root
        // so later lookups from the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Drops mDirtyFlags from every bit set to just 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist (the count passed to super is 0), so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so executing bindings just marks them clean.
            mDirtyFlags = 0;
        }
    }
}
