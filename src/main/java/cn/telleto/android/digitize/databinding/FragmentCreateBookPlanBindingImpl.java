/*
 * Binds a card layout's views to a StudyBookViewModel and a RecyclerView adapter, and redraws only
 * the parts whose inputs changed. The setters and observer callbacks OR bits into mDirtyFlags
 * under the instance lock and then ask for a rebind. executeBindings later takes and clears those
 * bits, and reads the vm's reviewCategory LiveData and loadState field only when their masks
 * match. The registration indices 0 and 1 used there are the indices onFieldChange receives, so
 * each observed value feeds back into its own dirty bit.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import welderex.hub.BooleanObservableField;
import welderex.hub.DataBindingAdapters;
import welderex.hub.StudyBookViewModel;
import welderex.hub.ViewBindingAdaptersKt;

public class FragmentCreateBookPlanBindingImpl extends FragmentCreateBookPlanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    // Dirty bits: 1 review plan info, 2 plan exists, 4 vm, 8 adapter, 16 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final Space spacer;

    static {
        // Views with no binding expression are found by resource id. Each id maps to a slot in the
        // 14-slot array that mapBindings builds, here slots 5 to 13; slots 0 to 4 hold the tagged
        // views the bindings write to.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_plan_book_title, 5);
        sViewsWithIds.put(R.id.nsv_plan_content_scroller, 6);
        sViewsWithIds.put(R.id.tv_plan_sort_title, 7);
        sViewsWithIds.put(R.id.input_area_unit_start, 8);
        sViewsWithIds.put(R.id.et_join_class_input, 9);
        sViewsWithIds.put(R.id.cg_plan_units, 10);
        sViewsWithIds.put(R.id.tv_plan_duration_hint, 11);
        sViewsWithIds.put(R.id.ll_plan_commit_content, 12);
        sViewsWithIds.put(R.id.btn_plan_commit, 13);
    }

    public FragmentCreateBookPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the nine ids above plus the five tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCreateBookPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, which matches the registration indices 0
        // and 1 used in executeBindings.
        super(bindingComponent, root, 2, (MaterialButton) bindings[13], (MaterialButton) bindings[3], (TextView) bindings[1], (ChipGroup) bindings[10],
                (TextInputEditText) bindings[9], (TextInputLayout) bindings[8], (LinearLayout) bindings[12], (NestedScrollView) bindings[6],
                (RecyclerView) bindings[2], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[7]);
        this.btnPlanDelete.setTag(null);
        this.btnPlanRandom.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.spacer = (Space) bindings[4];
        this.spacer.setTag(null);
        this.rvPlanTime.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with bit 16, which every mask in executeBindings
        // includes, so the first pass runs every branch.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Index 0 is the reviewCategory LiveData and index 1 is the loadState field, as registered
        // in executeBindings; any other index reports no change.
        if (index == 0) {
            return onChangeVmReviewPlanInfo((MutableLiveData) object, fieldId);
        }
        if (index != 1) {
            return false;
        }
        return onChangeVmPlanExist((BooleanObservableField) object, fieldId);
    }

    private boolean onChangeVmReviewPlanInfo(MutableLiveData<ReviewCategoryChildBean> liveData, int fieldId) {
        // Only field id 0 marks the review plan bit; other ids return false and leave the flags
        // alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmPlanExist(BooleanObservableField booleanObservableField, int fieldId) {
        // Same pattern as above, setting bit 2 for the loadState field.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
    public void setVm(@Nullable StudyBookViewModel studyBookViewModel) {
        this.mVm = studyBookViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 51 is the id that setVariable routes to setVm, so listeners on this binding hear of the
        // vm change before the rebind is requested.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override // cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBinding
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Id 1 matches the adapter branch in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean isLoading = false;
        boolean isDifficultNotLow;
        synchronized (this) {
            // Copying and clearing the flags together under the lock means a change that arrives
            // while views update sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StudyBookViewModel vm = this.mVm;
        RecyclerView.Adapter adapter = this.mAdapter;
        // 23 covers bits 1, 2, 4 and 16. An adapter-only change (flags 8) skips both vm reads and
        // only rebinds the RecyclerView.
        if ((dirtyFlags & 23) != 0) {
            if ((dirtyFlags & 21) != 0) {
                LiveData<ReviewCategoryChildBean> reviewCategory = null;
                if (vm != null) {
                    reviewCategory = vm.reviewCategory;
                }
                // Re-registering at index 0 moves the observer onto the current vm's LiveData, or
                // drops it when vm is null.
                updateLiveDataRegistration(0, reviewCategory);
                ReviewCategoryChildBean value = null;
                if (reviewCategory != null) {
                    value = reviewCategory.getValue();
                }
                // A missing value counts as order 0. With flags 21 and no vm, for example, 0 !=
                // 504 holds and the random button is enabled.
                if ((value != null ? value.getOrder() : 0) != 504) {
                    isDifficultNotLow = true;
                } else {
                    isDifficultNotLow = false;
                }
            } else {
                isDifficultNotLow = false;
            }
            if ((dirtyFlags & 22) != 0) {
                BooleanObservableField loadState = null;
                if (vm != null) {
                    loadState = vm.loadState;
                }
                updateRegistration(1, loadState);
                // safeUnbox turns a missing field or a null value into false.
                isLoading = ViewDataBinding.safeUnbox(loadState != null ? loadState.get() : null);
            }
        } else {
            isDifficultNotLow = false;
        }
        // 24 is bits 8 and 16: a new adapter or a full invalidation.
        long adapterDirty = dirtyFlags & 24;
        if ((dirtyFlags & 22) != 0) {
            // The delete button and the spacer both follow the same loadState value, under mask 22
            // (bits 2, 4 and 16).
            ViewBindingAdaptersKt.bindSolidVisible(this.btnPlanDelete, isLoading);
            ViewBindingAdaptersKt.bindSolidVisible(this.spacer, isLoading);
        }
        if ((dirtyFlags & 21) != 0) {
            // Mask 21 (bits 1, 4 and 16) is the same mask as the branch that computed
            // isDifficultNotLow, so the value written here was freshly derived.
            this.btnPlanRandom.setEnabled(isDifficultNotLow);
        }
        if (adapterDirty != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.rvPlanTime, adapter);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the invalidate-all bit from the constructor, means
            // executeBindings still has work to do.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone already selects every branch.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than 51 and 1, so the caller learns that the variable does
        // not belong to this layout.
        if (51 == variableId) {
            setVm((StudyBookViewModel) variable);
        } else if (1 != variableId) {
            return false;
        } else {
            setAdapter((RecyclerView.Adapter) variable);
        }
        return true;
    }
}
