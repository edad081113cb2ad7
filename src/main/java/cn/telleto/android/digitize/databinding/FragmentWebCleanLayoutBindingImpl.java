/*
 * Keeps the included toolbar's config and the loading view's visibility in step with the view
 * model's LiveData. Setting the view model, or a change in either observed LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits, moves
 * its observers to the current LiveData instances, reads their values and pushes them into the two
 * included layouts. Both included bindings are registered as contained bindings, so invalidation,
 * pending checks, the lifecycle owner and execution are forwarded to them.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentWebCleanLayoutBindingImpl extends FragmentWebCleanLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: 0 is the root, 1 and 2 are the two included layouts, and 3 to 5 are the
    // id-bearing views listed below. mapBindings fills bindings[] by these indices.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    // Includes under slot 0: the toolbar layout goes to slot 1 and the loading layout to slot 2.
    // The loading layout's id comes from a different R class.
    sIncludes.setIncludes(0, 
        new String[] {"layout_binding_toolbar", "layout_loading"},
        new int[] {1, 2},
        new int[] {R.layout.layout_binding_toolbar,
            com.mobile.auth.R.layout.layout_loading});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.webview_content, 3);
    sViewsWithIds.put(R.id.tv_reload, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }
  /**
   * Bits: 0x1 loading LiveData, 0x2 toolbar LiveData, 0x4 included toolbar, 0x8 vm, 0x10
   * invalidate-all. 0x20 and 0x40 are only ever set on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final cn.telleto.android.digitize.databinding.LayoutLoadingBinding mboundView01;

  public FragmentWebCleanLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentWebCleanLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        );
    setContainedBinding(this.includeToolbarLayout);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find the root. setRootTag below then attaches
    // this binding to the root view.
    this.mboundView0.setTag(null);
    this.mboundView01 = (cn.telleto.android.digitize.databinding.LayoutLoadingBinding) bindings[2];
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x10 lies inside both masks 0x19 and 0x1a, so the next
      // executeBindings refreshes both LiveData-driven values.
      mDirtyFlags = 0x10L;
    }
    includeToolbarLayout.invalidateAll();
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work exists if this binding or either included binding still has dirty bits.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeToolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 51 is the id this layout uses for vm. Any other id returns false and leaves the binding
    // unchanged.
    if (51 == variableId) {
      setVm((welderex.hub.BianxiRepository) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable welderex.hub.BianxiRepository Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 lies in both 0x19 and 0x1a, so a new vm causes both LiveData fields to be re-read and
      // their observers moved to the new instances.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is pageLoadingStatus, 1 is
    // toolbarConfigObs, and 2 is the included toolbar. A true result makes the base class schedule
    // a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeVmPageLoadingStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeVmToolbarConfigObs((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig>) object, fieldId);
      case 2 :
        return onChangeIncludeToolbarLayout((cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmPageLoadingStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPageLoadingStatus, int fieldId) {
    // A LiveData value change arrives as fieldId 0. Other field ids are ignored and return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmToolbarConfigObs(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigObs, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeToolbarLayout(cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding IncludeToolbarLayout, int fieldId) {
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
      // Snapshots and clears the bits under the lock, so changes that arrive during this pass set
      // fresh bits and trigger another rebind rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    welderex.hub.BianxiRepository vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPageLoadingStatus = null;
    int vmPageLoadingStatusViewVISIBLEViewGONE = 0;
    androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.BaseToolbarConfig> VmToolbarConfigObs = null;
    cn.telleto.android.digitize.pojo.BaseToolbarConfig vmToolbarConfigObsGetValue = null;
    boolean vmPageLoadingStatusGetValue = false;

    // 0x1b is the union of 0x19 and 0x1a, so this block is skipped only when the included-toolbar
    // bit 0x4 is the sole change.
    if ((dirtyFlags & 0x1bL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {
        if (vm != null) {
          // read vm.pageLoadingStatus
          VmPageLoadingStatus = vm.pageLoadingStatus;
        }
        // Runs even with null, so the old observer is dropped when vm or its LiveData becomes
        // null.
        updateLiveDataRegistration(0, VmPageLoadingStatus);


        if ((dirtyFlags & 0x19L) != 0) {
          // read vm.pageLoadingStatus.getValue()
          vmPageLoadingStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmPageLoadingStatus != null ? VmPageLoadingStatus.getValue() : null);
          if((dirtyFlags & 0x19L) != 0) {
            if(vmPageLoadingStatusGetValue) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
          }


          // read vm.pageLoadingStatus.getValue() ? View.VISIBLE : View.GONE
          vmPageLoadingStatusViewVISIBLEViewGONE = ((vmPageLoadingStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
      }

      if ((dirtyFlags & 0x1aL) != 0) {
        if (vm != null) {
          // read vm.toolbarConfigObs
          VmToolbarConfigObs = vm.toolbarConfigObs;
        }
        // Same re-registration on slot 1, so the observer follows the current toolbarConfigObs
        // instance or is dropped when it is null.
        updateLiveDataRegistration(1, VmToolbarConfigObs);


        if ((dirtyFlags & 0x1aL) != 0) {
          // read vm.toolbarConfigObs.getValue()
          vmToolbarConfigObsGetValue = VmToolbarConfigObs != null ? VmToolbarConfigObs.getValue() : null;
        }
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Passes null through when vm, the LiveData or its value is missing.
      this.includeToolbarLayout.setConfig(vmToolbarConfigObsGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView01.getRoot().setVisibility(vmPageLoadingStatusViewVISIBLEViewGONE);
    }
    // The included bindings run their own pending work after this pass has pushed values into
    // them.
    executeBindingsOn(includeToolbarLayout);
    executeBindingsOn(mboundView01);
  }
}
