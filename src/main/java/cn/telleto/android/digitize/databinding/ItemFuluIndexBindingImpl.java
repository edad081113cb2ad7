/*
 * Concrete binding for item_fulu_index with a FrameLayout root, which passes its inputs down to
 * the included item_fulu_index_layout binding. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings forwards only the changed inputs, handing the
 * FuluIndexInfo's bianxiWord to the child as its info, then runs the child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the child as well,
 * so the two stay in step.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ItemFuluIndexBindingImpl extends ItemFuluIndexBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include inside the root view (index 0): item_fulu_index_layout is bound into slot 1
        // of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"item_fulu_index_layout"},
            new int[] {1},
            new int[] { R.layout.item_fulu_index_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFuluIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout and the include's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFuluIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the included binding, which appears as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child as contained in this binding so its changes are reported back
        // through onFieldChange.
        setContainedBinding(this.includeItemLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit tied to no input; every mask in executeBindings includes it, so
                // a full invalidation forwards all three inputs.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its own views are fully rebound on the next pass.
        includeItemLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the child has unapplied changes.
        if (includeItemLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable ids to the typed setters; any other id returns false to signal it
        // was not handled.
        if (16 == variableId) {
            setFulu((cn.telleto.android.digitize.pojo.FuluIndexInfo) variable);
        }
        else if (2 == variableId) {
            setAuth((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setShowDef((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFulu(@Nullable cn.telleto.android.digitize.pojo.FuluIndexInfo Fulu) {
        this.mFulu = Fulu;
        synchronized(this) {
            // Bits per input: fulu 0x2, auth 0x4, showDef 0x8; each setter sets only its own bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setAuth(@Nullable java.lang.Boolean Auth) {
        this.mAuth = Auth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setShowDef(@Nullable java.lang.Boolean ShowDef) {
        this.mShowDef = ShowDef;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same lifecycle owner so both observe on one lifecycle.
        includeItemLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeItemLayout((cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeItemLayout(cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBinding IncludeItemLayout, int fieldId) {
        // A fieldId of 0 sets bit 0x1, which no mask in executeBindings tests; it only makes
        // hasPendingBindings report true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters called mid-pass mark bits for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.FuluIndexInfo fulu = mFulu;
        cn.telleto.android.digitize.pojo.BianxiWordInfo fuluBianxiWord = null;
        java.lang.Boolean auth = mAuth;
        java.lang.Boolean showDef = mShowDef;

        if ((dirtyFlags & 0x12L) != 0) {


            // A null fulu forwards null as the child's info.
            if (fulu != null) {
                // read fulu.bianxiWord
                fuluBianxiWord = fulu.getBianxiWord();
            }
        }
        // Example: after only setAuth the flags are 0x4; 0x4 & 0x18 and 0x4 & 0x12 are both 0, so
        // only the auth line runs.
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeItemLayout.setShowDef(showDef);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.includeItemLayout.setAuth(auth);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.includeItemLayout.setInfo(fuluBianxiWord);
        }
        // Runs the child's pending bindings now, whatever changed here, so the forwarded values
        // appear in the same pass.
        executeBindingsOn(includeItemLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeItemLayout
        flag 1 (0x2L): fulu
        flag 2 (0x4L): auth
        flag 3 (0x8L): showDef
        flag 4 (0x10L): null
    flag mapping end*/
}
