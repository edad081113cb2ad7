/*
 * Implements the detail-explain binding, which shows or hides an included loading layout based on
 * the vm's loadingState LiveData. The root RelativeLayout contains the included layout_loading
 * binding, and this class forwards the lifecycle owner, invalidation, pending checks and binding
 * execution to it. The one observed local field (index 0) feeds bit 1, and setting the vm sets bit
 * 2. executeBindings turns either bit into a visibility change on the loading layout's root.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mobile.auth.R;

import welderex.hub.LuaFileViewModel;

public class FragmentDetailExplainBindingImpl extends FragmentDetailExplainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 page loading status, 2 vm, 4 invalidate all
    private long mDirtyFlags = -1L;
    @Nullable
    private final LayoutLoadingBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;

    static {
        // Four binding slots: root slot 0 includes layout_loading, whose binding goes into slot 1,
        // while slots 2 and 3 come from the view ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_loading"}, new int[]{1}, new int[]{R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.webview_content, 2);
        sViewsWithIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.tv_reload, 3);
    }

    public FragmentDetailExplainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDetailExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (FrameLayout) bindings[2]);
        this.mboundView0 = (LayoutLoadingBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included layout has its own LiveData observers, so it is given the same owner to
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Only index 0 exists, the loadingState LiveData registered in executeBindings; the
        // constructor declared a single local field.
        if (index != 0) {
            return false;
        }
        return onChangeVmPageLoadingStatus((MutableLiveData) object, fieldId);
    }

    private boolean onChangeVmPageLoadingStatus(MutableLiveData<Boolean> liveData, int fieldId) {
        // Field id 0 sets bit 1; other ids return false without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // cn.telleto.android.digitize.databinding.FragmentDetailExplainBinding
    public void setVm(@Nullable LuaFileViewModel luaFileViewModel) {
        this.mVm = luaFileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 51 is the id that setVariable accepts for the vm.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LuaFileViewModel luaFileViewModel = this.mVm;
        int vmLoadingStateVisibleBindingView0 = 0;
        // 7 is bits 1, 2 and 4: a loading change, a new vm or a full invalidation.
        long loadingDirty = dirtyFlags & 7;
        if (loadingDirty != 0) {
            LiveData<Boolean> loadingState = luaFileViewModel != null ? luaFileViewModel.loadingState : null;
            updateLiveDataRegistration(0, loadingState);
            // safeUnbox reads a null vm, a null LiveData or a null value as false.
            boolean value = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
            if (loadingDirty != 0) {
                dirtyFlags |= value ? 16 : 8;
            }
            // 8 is View.GONE and the default 0 is View.VISIBLE. For example, a value of true keeps
            // 0 and shows the loader, while a value of null becomes false and hides it.
            if (!value) {
                vmLoadingStateVisibleBindingView0 = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.mboundView0.getRoot().setVisibility(vmLoadingStateVisibleBindingView0);
        }
        // Runs the included binding's own pending updates on every pass, whatever this binding's
        // flags were.
        executeBindingsOn(this.mboundView0);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        return this.mboundView0.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated alongside this one, so a full rebind refreshes both.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 51 is rejected with false.
        if (51 != variableId) {
            return false;
        }
        setVm((LuaFileViewModel) variable);
        return true;
    }
}
