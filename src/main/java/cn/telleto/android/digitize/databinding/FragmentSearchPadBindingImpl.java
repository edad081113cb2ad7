/*
 * Drives one view from a SearchViewModel: the delete icon ivEditDel is shown through
 * bindAnimVisible only when vm.searchText holds a non-null, non-empty string. setVm and the
 * LiveData callback in slot 0 only set dirty bits and request a rebind. executeBindings then reads
 * the text, registers slot 0 again on the current LiveData and picks the visibility. Bits 0x8 and
 * 0x10 are set only inside executeBindings, on its local copy, to record whether the value was
 * null.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentSearchPadBindingImpl extends FragmentSearchPadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id at indexes 2 to 5, index 1 is ivEditDel and index 0 is the
        // root, so the array needs six slots.
        sViewsWithIds.put(R.id.base_activity_middle_search_parent, 2);
        sViewsWithIds.put(R.id.base_activity_middle_search, 3);
        sViewsWithIds.put(R.id.list_content, 4);
        sViewsWithIds.put(R.id.keyboard_content, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: vm.searchText in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        // ivEditDel is not in sViewsWithIds, so its tag is cleared here like the root's; the views
        // mapped by id keep theirs.
        this.ivEditDel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in mask 0x7, so a full invalidation runs the whole bind.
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
        // Only id 51 is accepted; it matches the id setVm passes to notifyPropertyChanged.
        if (51 == variableId) {
            setVm((welderex.hub.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.SearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 is in mask 0x7, so a new vm always reads searchText again and registers slot
            // 0 again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchingText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchingText, int fieldId) {
        // Only fieldId 0 marks the text dirty; other ids return false.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.SearchViewModel vm = mVm;
        java.lang.String vmSearchingTextGet = null;
        boolean vmSearchingTextNotNull = false;
        boolean editDelVisible = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // read vm.searchText
            androidx.lifecycle.LiveData<java.lang.String> vmSearchingText = (vm != null) ? vm.getSearchText() : null;
            // Re-registering slot 0 moves the observer to the new vm's searchText. When vm is
            // null, it drops the observer.
            updateLiveDataRegistration(0, vmSearchingText);


            // read vm.searchText.getValue()
            if (vmSearchingText != null) {
                // getValue is null when the LiveData has no value yet; that counts as not set, not
                // as empty.
                vmSearchingTextGet = vmSearchingText.getValue();
            }

            // read vm.searchText.getValue() != null
            vmSearchingTextNotNull = vmSearchingTextGet != null;
            // These bits go into the local dirtyFlags only, to steer the next step, and never
            // reach mDirtyFlags.
            if(vmSearchingTextNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read !vm.searchText.getValue().equals(""), only when the text is not null
        boolean vmSearchingTextNotEmpty = ((dirtyFlags & 0x10L) != 0) ? !((vmSearchingTextGet != null) ? vmSearchingTextGet.equals("") : false) : false;
        // Traced: "abc" gives 0x10 and visible true; "" gives 0x10, but equals("") is true, so
        // visible is false; null gives 0x8, this test fails and editDelVisible keeps false.
        if ((dirtyFlags & 0x7L) != 0 && vmSearchingTextNotNull) {
            editDelVisible = vmSearchingTextNotEmpty;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // This is called with false when vm, its searchText or the value is null.
            welderex.hub.ViewBindingAdaptersKt.bindAnimVisible(this.ivEditDel, editDelVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchText
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.searchText.getValue() == null
        flag 4 (0x10L): vm.searchText.getValue() != null
    flag mapping end*/
}
