/*
 * Keeps a school-unit layout in step with a BookViewModel and a RecyclerView adapter. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and touches only the views whose bits are set. Vm
 * fields are read again and registered again on each pass that covers them, so a new or null vm
 * moves or drops the listeners in slots 0 to 2. The two text views show sourceText and searchText.
 * The list gets the adapter, the studyBooks value and, on a full invalidation only, a decoration.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Binds a BookViewModel and a RecyclerView adapter to this layout. Three vm fields are
 * observed through local field slots 0 to 2.
 */
public class FragmentSchoolUnitPadBindingImpl extends FragmentSchoolUnitPadBinding  {

    /**
     * No included layouts, so mapBindings gets null here and hasPendingBindings has only this
     * binding's own flags to check.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only btn_book_change is found by id, at index 4 of the five-slot bindings array; indexes
        // 0 to 3 hold the root, the two text views and the list, which the constructor casts by
        // position.
        sViewsWithIds.put(R.id.btn_book_change, 4);
    }
    /**
     * Root layout, held so its tag can be cleared; executeBindings never writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows vm.sourceText and is written only when a bit in mask 0x29 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows vm.searchText and is shown or hidden by whether that text is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentSchoolUnitPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the size of the bindings array and must exceed the highest index used, 4 for the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSchoolUnitPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: sourceText is 0, studyBooks is 1 and searchText is 2. These must
        // match the onFieldChange cases and the updateRegistration slots.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Views are cast by index, so each index must match the tag or id mapping, or the cast
        // throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag so the view carries no leftover layout tag once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvBookUnits.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit 0x20 and requests the first bind, so every view is filled
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 is part of every mask tested in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 and 1 are the ids that setVm and setAdapter pass to notifyPropertyChanged. Any other
        // id returns false to tell the caller this layout has no such variable, and a wrong value
        // type for a known id throws ClassCastException.
        if (51 == variableId) {
            setVm((welderex.hub.BookViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.BookViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 lies inside masks 0x29, 0x2a and 0x2c, so all three vm fields are read again
            // from the new vm; it is outside 0x30, so the adapter is not applied again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 falls only in mask 0x30, so an adapter change rebinds the adapter and nothing
            // else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBookTopTitle((welderex.hub.ObservableString) object, fieldId);
            case 1 :
                return onChangeVmUnitDataList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>>) object, fieldId);
            case 2 :
                return onChangeVmBookTitle((welderex.hub.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBookTopTitle(welderex.hub.ObservableString VmBookTopTitle, int fieldId) {
        // Slot 0 holds vm.getSourceText(); only a change with fieldId 0 marks it dirty, and other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnitDataList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> VmUnitDataList, int fieldId) {
        // Slot 1 holds vm.getStudyBooks().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBookTitle(welderex.hub.ObservableString VmBookTitle, int fieldId) {
        // Slot 2 holds vm.getSearchText().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmBookTitleJavaLangStringIsEmptyInt2 = false;
        welderex.hub.BookViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        boolean vmBookTitleJavaLangStringInt1 = false;
        java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity> vmUnitDataListGetValue = null;
        java.lang.String vmBookTopTitleGet = null;
        java.lang.String vmBookTitleGet = null;

        // 0x2f is every bit except the adapter's, so a change to the adapter alone skips reading
        // vm.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 means sourceText, vm or a full invalidation. For example, a searchText change
            // sets only 0x4, which misses this mask and 0x2a and hits only 0x2c.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read vm.sourceText
                    welderex.hub.ObservableString vmBookTopTitle = (vm != null) ? vm.getSourceText() : null;
                    // With a null vm this passes null, which removes the listener from the
                    // previous sourceText.
                    updateRegistration(0, vmBookTopTitle);


                    if (vmBookTopTitle != null) {
                        // read vm.sourceText.get()
                        vmBookTopTitleGet = vmBookTopTitle.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {


                    // read vm.studyBooks
                    androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.StudyBookEntity>> vmUnitDataList = (vm != null) ? vm.getStudyBooks() : null;
                    // A LiveData with no value yet gives null here, and that null is passed on to
                    // setRefreshList.
                    updateLiveDataRegistration(1, vmUnitDataList);


                    if (vmUnitDataList != null) {
                        // read vm.studyBooks.getValue()
                        vmUnitDataListGetValue = vmUnitDataList.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {


                    // read vm.searchText
                    welderex.hub.ObservableString vmBookTitle = (vm != null) ? vm.getSearchText() : null;
                    updateRegistration(2, vmBookTitle);


                    // A null text makes isEmpty false, so the view gets null text with visible
                    // true; an empty string gives visible false; any other text gives true.
                    if (vmBookTitle != null) {
                        // read vm.searchText.get()
                        vmBookTitleGet = vmBookTitle.get();
                    }


                    // read vm.searchText.get().isEmpty()
                    vmBookTitleJavaLangStringIsEmptyInt2 = (vmBookTitleGet != null) ? vmBookTitleGet.isEmpty() : false;
                    // read !vm.searchText.get().isEmpty()
                    vmBookTitleJavaLangStringInt1 = !vmBookTitleJavaLangStringIsEmptyInt2;
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmBookTopTitleGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmBookTitleGet);
            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView2, vmBookTitleJavaLangStringInt1);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs only on an adapter change or a full invalidation, never for vm changes.
            welderex.hub.DataBindingAdapters.setRecyclerAdapter(this.rvBookUnits, adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            welderex.hub.DataBindingAdapters.setRefreshList(this.rvBookUnits, vmUnitDataListGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // 0x20 is set only by invalidateAll, so this step runs on the first bind and on each
            // later invalidateAll call, not on field or variable changes.
            welderex.hub.DataBindingAdapters.setDecoration(this.rvBookUnits);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sourceText
        flag 1 (0x2L): vm.studyBooks
        flag 2 (0x4L): vm.searchText
        flag 3 (0x8L): vm
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
