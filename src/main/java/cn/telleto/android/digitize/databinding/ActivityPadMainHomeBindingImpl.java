package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

import welderex.hub.HomeViewModel;

/**
 * Binds the pad main layout to its HomeViewModel: vm.leftTitles fills the left tab strip.
 */
public class ActivityPadMainHomeBindingImpl extends ActivityPadMainHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_main_left, 1);
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final SegmentTabLayout tabMainLeft;
    // variables
    @Nullable
    private HomeViewModel mVm;

    public ActivityPadMainHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPadMainHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.tabMainLeft = (SegmentTabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (51 == variableId) {
            setVm((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: vm.leftTitles
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel vm = mVm;
        LiveData<String[]> vmLeftTitles = null;
        String[] vmLeftTitlesGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.leftTitles
                    vmLeftTitles = vm.getLeftTitles();
                }
                updateLiveDataRegistration(0, vmLeftTitles);

                if (vmLeftTitles != null) {
                    // read vm.leftTitles.getValue()
                    vmLeftTitlesGetValue = vmLeftTitles.getValue();
                }
            this.tabMainLeft.setTabData(vmLeftTitlesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
