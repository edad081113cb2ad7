/*
 * Drives the book version dialog from a StudyCategoryViewModel. The book list LiveData fills the
 * RecyclerView, the selected index enables the confirm button, and a separately set adapter is
 * attached to the same list. Setters and observer callbacks OR bits into mDirtyFlags under the
 * lock. executeBindings takes and clears those bits and re-reads only the sources whose masks
 * match. The observation indices 0 and 1 registered there come back through onFieldChange as bits
 * 1 and 2.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import welderex.hub.DataBindingAdapters;
import welderex.hub.IntObservableField;
import welderex.hub.StudyCategoryViewModel;

import java.util.List;

public class FragmentDialogBookVersionSelectBindingImpl extends FragmentDialogBookVersionSelectBinding {
    @NonNull
    private final MaterialCardView cardRoot;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 book version data, 2 selected position, 4 vm, 8 adapter, 16 invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Only the title and the close icon are found by resource id, in slots 3 and 4. Slots 0 to
        // 2 hold the tagged card, list and button.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_dialog_title, 3);
        sViewsWithIds.put(R.id.iv_dialog_close, 4);
    }

    public FragmentDialogBookVersionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDialogBookVersionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed local fields, matching the indices used in executeBindings.
        super(bindingComponent, root, 2, (MaterialButton) bindings[2], (ImageView) bindings[4], (RecyclerView) bindings[1], (TextView) bindings[3]);
        this.btnVersionSure.setTag(null);
        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.rvVersionList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 16, which every mask below contains, so the
        // first pass sets the adapter, the list and the button state.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 is bookListLiveData and index 1 is the selectedIndex field; any other index
        // reports no change.
        if (index == 0) {
            return onChangeVmBookVersionData((MutableLiveData) object, fieldId);
        }
        if (index != 1) {
            return false;
        }
        return onChangeVmSelectBookPos((IntObservableField) object, fieldId);
    }

    private boolean onChangeVmBookVersionData(MutableLiveData<List<StudyBookEntity>> liveData, int fieldId) {
        // Field id 0 marks bit 1; other ids leave the flags unchanged and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmSelectBookPos(IntObservableField intObservableField, int fieldId) {
        // Field id 0 marks bit 2 for the selected index.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBinding
    public void setVm(@Nullable StudyCategoryViewModel studyCategoryViewModel) {
        this.mVm = studyCategoryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 51 is the vm id that setVariable dispatches.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override // cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBinding
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // 1 is the adapter id that setVariable dispatches.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean hasSelection = false;
        LiveData<List<StudyBookEntity>> mutableLiveData;
        IntObservableField intObservableField;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps any change that lands
            // mid-pass for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StudyCategoryViewModel studyCategoryViewModel = this.mVm;
        RecyclerView.Adapter adapter = this.mAdapter;
        List<StudyBookEntity> list = null;
        // 23 is 16|4|2|1, so a setAdapter call on its own (flags 8) skips both vm reads.
        if ((dirtyFlags & 23) != 0) {
            if ((dirtyFlags & 21) != 0) {
                if (studyCategoryViewModel != null) {
                    mutableLiveData = studyCategoryViewModel.bookListLiveData;
                } else {
                    mutableLiveData = null;
                }
                // Moves the index-0 observer to the current vm's list, or drops it when vm is
                // null.
                updateLiveDataRegistration(0, mutableLiveData);
                if (mutableLiveData != null) {
                    list = mutableLiveData.getValue();
                }
            }
            if ((dirtyFlags & 22) != 0) {
                if (studyCategoryViewModel != null) {
                    intObservableField = studyCategoryViewModel.selectedIndex;
                } else {
                    intObservableField = null;
                }
                updateRegistration(1, intObservableField);
                // For example, an index of -1 gives false and disables the button, while 0 or more
                // enables it. With no vm, the null unboxes to 0, so the button is enabled.
                hasSelection = ViewDataBinding.safeUnbox(intObservableField != null ? intObservableField.get() : null) >= 0;
            }
        }
        // 24 is 16|8: a new adapter or a full invalidation.
        long adapterDirty = dirtyFlags & 24;
        // hasSelection is only read under the same mask that set it, so its false default is never applied.
        if ((dirtyFlags & 22) != 0) {
            this.btnVersionSure.setEnabled(hasSelection);
        }
        if (adapterDirty != 0) {
            // On a pass with both bits 8 and 1 set, the adapter is attached before the list is
            // handed over.
            DataBindingAdapters.setRecyclerAdapter(this.rvVersionList, adapter);
        }
        if ((dirtyFlags & 21) != 0) {
            // With no vm, or no value yet, list stays null and null is passed on.
            DataBindingAdapters.setRefreshList(this.rvVersionList, list);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit from a setter, an observer or an invalidation is still waiting
            // for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone selects every branch, so any earlier bits are simply replaced.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; 51 and 1 are routed to the typed setters.
        if (51 == variableId) {
            setVm((StudyCategoryViewModel) variable);
        } else if (1 != variableId) {
            return false;
        } else {
            setAdapter((RecyclerView.Adapter) variable);
        }
        return true;
    }
}
