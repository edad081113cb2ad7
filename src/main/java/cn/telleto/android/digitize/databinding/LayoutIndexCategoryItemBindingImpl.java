/*
 * Concrete binding for layout_index_category_item that turns the name and check variables into
 * view updates through a bit set of dirty flags. Setters store a value, set its flag and request a
 * rebind. executeBindings later takes and clears the flags under a lock and touches only the views
 * whose inputs changed. Flag 0x1 tracks name, 0x2 tracks check and 0x4 marks a full refresh set by
 * invalidateAll.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutIndexCategoryItemBindingImpl extends LayoutIndexCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutIndexCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from the tree: index 0 is the RelativeLayout root, 1 is the
        // text view and 2 is the image view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutIndexCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        // Bound views have their tags cleared once they are held, and setRootTag stores this
        // binding on the root. invalidateAll then schedules the first full bind.
        this.indexCategoryImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, since 0x4 alone satisfies every flag
                // test in executeBindings and so updates every view.
                mDirtyFlags = 0x4L;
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
        // 27: name, 4: check
        if (27 == variableId) {
            setName((String) variable);
        }
        else if (4 == variableId) {
            setCheck((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCheck(@Nullable Boolean Check) {
        this.mCheck = Check;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.Boolean check = mCheck;
        int ifUnboxCheckVIVISIBLEViewGONE = 0;

        // safeUnbox turns a null check into false, so a null or false check gives GONE and true
        // gives VISIBLE. For example, after setCheck(true) the flags are 0x2, 0x2 & 0x6 is
        // nonzero, and the image becomes visible.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(check)
                boolean androidxDatabindingViewDataBindingSafeUnboxCheck = androidx.databinding.ViewDataBinding.safeUnbox(check);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCheck) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(check) ? View.VISIBLE : View.GONE
                ifUnboxCheckVIVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.indexCategoryImageView.setVisibility(ifUnboxCheckVIVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The font is applied only on a full refresh (flag 0x4), that is at the first bind,
            // and not on each name change.
            welderex.hub.FontTextHelper.setFont(this.mboundView1, "font/oxford_learnerdict.ttf");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Mask 0x5 covers either a name change or a full refresh, and a null name is passed to
            // FontTextHelper.setText as is.
            welderex.hub.FontTextHelper.setText(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
