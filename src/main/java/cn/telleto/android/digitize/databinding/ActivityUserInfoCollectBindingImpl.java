/*
 * Keeps the user info collection screen in sync with a BookSettingViewModel and four adapters.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the parts
 * whose mask matches. Each of the three MutableLiveData lists drives a RecyclerView's items, its
 * visibility and a matching hint text, buttonEnable drives the button, and vm.roleOptions is
 * pushed into whatever adapter is attached to the first list. LiveData observation uses slots 0 to
 * 3, so replacing the view model moves the observers to its new LiveData objects.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;

import welderex.hub.BindingListAdapter;
import welderex.hub.BindingListAdapter2;
import welderex.hub.BookSettingViewModel;
import welderex.hub.DataBindingAdapters;
import welderex.hub.ViewBindingAdaptersKt;

import java.util.ArrayList;
import java.util.List;

public class ActivityUserInfoCollectBindingImpl extends ActivityUserInfoCollectBinding {

    /**
     * There are no included layouts. sViewsWithIds lists views that carry an id but no expression,
     * so they are found by id rather than by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places these three id-only views at slots 9, 10 and 11 of the bindings array, which the
        // private constructor then reads by those indices.
        sViewsWithIds.put(R.id.iv_info_close, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.sv_user_role_root, 11);
    }

    /**
     * These views have no id and so no field in the base class. mboundView1 shows the role options
     * and mboundView3 the child role list.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final RecyclerView mboundView1;

    @NonNull
    private final RecyclerView mboundView3;

    /**
     * Bit set of pending changes, with each bit named in the mapping at the end of the class. Zero
     * means there is nothing to rebind.
     */
    private long mDirtyFlags;

    public ActivityUserInfoCollectBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks the tree and fills a 12-slot array: slots 9 to 11 come from
        // sViewsWithIds and the rest from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityUserInfoCollectBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // The 4 reserves one observer slot per LiveData that onFieldChange handles, slots 0 to 3.
        // The array indices map slots to views, for example slot 7 to rvUserRoleMajor and slot 5
        // to rvUserRoleThird.
        super(bindingComponent, root, 4,
            (ImageView) bindings[9],
            (MaterialButton) bindings[8],
            (RecyclerView) bindings[7],
            (RecyclerView) bindings[5],
            (NestedScrollView) bindings[11],
            (TextView) bindings[10],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (TextView) bindings[4]);
        // The -1 is replaced at the end of the constructor by invalidateAll, which sets 512.
        this.mDirtyFlags = -1;

        // Clears the tags mapBindings used to find these views, now that each view is held in a
        // field.
        this.materialButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvUserRoleMajor.setTag(null);
        this.rvUserRoleThird.setTag(null);
        this.tvChildRoleTitle.setTag(null);
        this.tvUserMajorSubhint.setTag(null);
        this.tvUserRoleSubhint.setTag(null);

        // Tags the root with this binding so DataBindingUtil can return it for the root view
        // later. invalidateAll then schedules a first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so a bit
        // set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is bit 9, which every mask in executeBindings includes, so the next pass
            // recomputes and reapplies everything. It also overwrites any bits already pending.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a variable id to its typed setter. An unknown id returns false so the caller knows
        // this layout has no such variable. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (33 == variableId) {
            setRoleAdapter((RecyclerView.Adapter) variable);
            return true;
        } else if (51 == variableId) {
            setVm((BookSettingViewModel) variable);
            return true;
        } else if (24 == variableId) {
            setMajorAdapter((RecyclerView.Adapter) variable);
            return true;
        } else if (17 == variableId) {
            setGradeAdapter((RecyclerView.Adapter) variable);
            return true;
        } else if (6 == variableId) {
            setChildAdapter((RecyclerView.Adapter) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoleAdapter(@Nullable RecyclerView.Adapter RoleAdapter) {
        // Each setter stores the value first, then sets its bit under the lock, notifies listeners
        // of this binding for the variable id and requests a rebind. Several setter calls made
        // before the pass runs are handled by a single executeBindings.
        this.mRoleAdapter = RoleAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable BookSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x20 is part of every view-model mask (0x221, 0x222, 0x224, 0x228 and 0x220), so
            // replacing vm rereads all of its LiveData and roleOptions.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setMajorAdapter(@Nullable RecyclerView.Adapter MajorAdapter) {
        this.mMajorAdapter = MajorAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setGradeAdapter(@Nullable RecyclerView.Adapter GradeAdapter) {
        this.mGradeAdapter = GradeAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setChildAdapter(@Nullable RecyclerView.Adapter ChildAdapter) {
        this.mChildAdapter = ChildAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 childRoleData, 1
        // majorRoleData, 2 buttonEnable, 3 gradeRoleData. Returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmChildRoleData((MutableLiveData<List<String>>) object, fieldId);
            case 1 :
                return onChangeVmMajorRoleData((MutableLiveData<List<String>>) object, fieldId);
            case 2 :
                return onChangeVmButtonEnable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmGradeRoleData((MutableLiveData<List<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmChildRoleData(MutableLiveData<List<String>> VmChildRoleData, int fieldId) {
        // A LiveData change arrives with fieldId 0. Any other id is ignored and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMajorRoleData(MutableLiveData<List<String>> VmMajorRoleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 matches only the 0x222 mask, so just the major list block reruns.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmButtonEnable(MutableLiveData<Boolean> VmButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGradeRoleData(MutableLiveData<List<String>> VmGradeRoleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the pending bits and clears them in one locked step. A change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once at the start, so every block below uses the same
        // values.
        RecyclerView.Adapter roleAdapter = mRoleAdapter;
        BookSettingViewModel vm = mVm;
        java.util.List<java.lang.String> majorRoleData = null;
        java.lang.Boolean buttonEnable = null;
        java.util.List<java.lang.String> gradeRoleData = null;
        RecyclerView.Adapter majorAdapter = mMajorAdapter;
        java.util.List<java.lang.String> childRoleData = null;
        boolean majorRoleDataInt0 = false;
        boolean gradeRoleDataNull = false;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmMajorRoleData = null;
        RecyclerView.Adapter gradeAdapter = mGradeAdapter;
        LiveData<Boolean> vmButtonEnable = null;
        ArrayList roleList = null;
        RecyclerView.Adapter childAdapter = mChildAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmGradeRoleData = null;
        boolean gradeRoleDataInt0 = false;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> vmChildRoleData = null;
        boolean childRoleDataInt0 = false;
        int gradeRoleDataInt = 0;
        boolean buttonEnableUnboxVmButtonEn = false;
        boolean childRoleDataNull = false;
        int childRoleDataInt = 0;
        boolean majorRoleDataNull = false;
        int majorRoleDataInt = 0;

        // 0x222 covers vm, majorRoleData or a full invalidate. Example: when only majorRoleData
        // emits, dirtyFlags is 0x2, so this block runs and the 0x224, 0x228 and 0x221 blocks are
        // skipped.
        if ((dirtyFlags & 0x222L) != 0) {

                if (vm != null) {
                    // read vm.majorRoleData
                    vmMajorRoleData = vm.majorRoleData;
                }
                // Re-registers slot 1 on the current vm's LiveData, so a new vm moves the
                // observer. With a null vm it passes null and observation for the slot stops.
                updateLiveDataRegistration(1, vmMajorRoleData);


                // A null vm, LiveData or value leaves majorRoleData null, giving size 0. So null
                // and an empty list both make majorRoleDataInt0 false, but only a non-null list
                // makes majorRoleDataNull true.
                if (vmMajorRoleData != null) {
                    // read vm.majorRoleData.getValue()
                    majorRoleData = vmMajorRoleData.getValue();
                }


                // read vm.majorRoleData.getValue() != null
                majorRoleDataNull = (majorRoleData) != (null);
                // read vm.majorRoleData.getValue().size()
                majorRoleDataInt = majorRoleData != null ? majorRoleData.size() : 0;
                // read vm.majorRoleData.getValue().size() > 0
                majorRoleDataInt0 = (majorRoleDataInt) > (0);
        }
        if ((dirtyFlags & 0x224L) != 0) {

                if (vm != null) {
                    // read vm.buttonEnable
                    vmButtonEnable = vm.buttonEnable;
                }
                updateLiveDataRegistration(2, vmButtonEnable);


                // A LiveData with no value yet gives null here, which safeUnbox turns into false,
                // so the button stays disabled.
                if (vmButtonEnable != null) {
                    // read vm.buttonEnable.getValue()
                    buttonEnable = vmButtonEnable.getValue();
                }


                // read vm.buttonEnable.getValue().booleanValue()
                buttonEnableUnboxVmButtonEn = androidx.databinding.ViewDataBinding.safeUnbox(buttonEnable);
        }
        if ((dirtyFlags & 0x228L) != 0) {

                if (vm != null) {
                    // read vm.gradeRoleData
                    vmGradeRoleData = vm.gradeRoleData;
                }
                updateLiveDataRegistration(3, vmGradeRoleData);


                if (vmGradeRoleData != null) {
                    // read vm.gradeRoleData.getValue()
                    gradeRoleData = vmGradeRoleData.getValue();
                }


                // read vm.gradeRoleData.getValue() != null
                gradeRoleDataNull = (gradeRoleData) != (null);
                // read vm.gradeRoleData.getValue().size()
                gradeRoleDataInt = gradeRoleData != null ? gradeRoleData.size() : 0;
                // read vm.gradeRoleData.getValue().size() > 0
                gradeRoleDataInt0 = (gradeRoleDataInt) > (0);
        }
        if ((dirtyFlags & 0x221L) != 0) {

                if (vm != null) {
                    // read vm.childRoleData
                    vmChildRoleData = vm.childRoleData;
                }
                updateLiveDataRegistration(0, vmChildRoleData);


                if (vmChildRoleData != null) {
                    // read vm.childRoleData.getValue()
                    childRoleData = vmChildRoleData.getValue();
                }


                // read vm.childRoleData.getValue() != null
                childRoleDataNull = (childRoleData) != (null);
                // read vm.childRoleData.getValue().size()
                childRoleDataInt = childRoleData != null ? childRoleData.size() : 0;
                // read vm.childRoleData.getValue().size() > 0
                childRoleDataInt0 = (childRoleDataInt) > (0);
        }
        // roleOptions is a plain field, not LiveData. It is reread only when vm is replaced or
        // everything is invalidated, not when its contents change.
        if ((dirtyFlags & 0x220L) != 0) {

                if (vm != null) {
                    // read vm.roleOptions
                    roleList = vm.roleOptions;
                }
        }

        // Views are written only after all values are computed, and each write is guarded by the
        // same mask as the read that fed it.
        if ((dirtyFlags & 0x224L) != 0) {
            this.materialButton.setEnabled(buttonEnableUnboxVmButtonEn);
        }
        // Attaches the role adapter before the 0x220 block below, so when both change in one pass
        // the role options go to the new adapter.
        if ((dirtyFlags & 0x210L) != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.mboundView1, roleAdapter);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // hand the role options to whichever adapter type is attached, then refresh
            RecyclerView recyclerView = this.mboundView1;
            // Skips everything when vm or roleOptions is null, leaving the attached adapter's
            // items as they were.
            if (recyclerView != null && roleList != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // The list reaches the adapter through the API of its type: setItems, the items
                // field, or setNewData followed by expandAll. Any other adapter type receives no
                // items, though it is still notified below.
                if (adapter instanceof BindingListAdapter) {
                    RecyclerView.Adapter current = recyclerView.getAdapter();
                    BindingListAdapter listAdapter = current instanceof BindingListAdapter ? (BindingListAdapter) current : null;
                    if (listAdapter != null) {
                        listAdapter.setItems(roleList);
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof BindingListAdapter2) {
                    RecyclerView.Adapter current = recyclerView.getAdapter();
                    BindingListAdapter2 listAdapter = current instanceof BindingListAdapter2 ? (BindingListAdapter2) current : null;
                    if (listAdapter != null) {
                        listAdapter.items = roleList;
                        listAdapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof BaseQuickAdapter) {
                    RecyclerView.Adapter current = recyclerView.getAdapter();
                    BaseQuickAdapter quickAdapter = current instanceof BaseQuickAdapter ? (BaseQuickAdapter) current : null;
                    if (quickAdapter != null) {
                        quickAdapter.setNewData(roleList);
                    }
                    RecyclerView.Adapter expandTarget = recyclerView.getAdapter();
                    BaseQuickAdapter expandAdapter = expandTarget instanceof BaseQuickAdapter ? (BaseQuickAdapter) expandTarget : null;
                    if (expandAdapter != null) {
                        expandAdapter.expandAll();
                    }
                }
                // Notifies whatever adapter is attached, then schedules the RecyclerView's layout
                // animation to play on its next layout.
                RecyclerView.Adapter attached = recyclerView.getAdapter();
                if (attached != null) {
                    attached.notifyDataSetChanged();
                }
                recyclerView.scheduleLayoutAnimation();
            }
        }
        // 0x300 covers childAdapter or a full invalidate. The adapter is attached before
        // setRefreshList below, so the list is handed over after the new adapter is in place.
        if ((dirtyFlags & 0x300L) != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.mboundView3, childAdapter);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // The child RecyclerView gets childRoleDataInt0, which is true only for a non-empty
            // list, while the title gets childRoleDataNull, which is true for any non-null list.
            // Example: an empty list gives false to the list view and true to tvChildRoleTitle.
            DataBindingAdapters.setRefreshList(this.mboundView3, childRoleData);
            ViewBindingAdaptersKt.bindSolidVisible(this.mboundView3, childRoleDataInt0);
            ViewBindingAdaptersKt.bindSolidVisible(this.tvChildRoleTitle, childRoleDataNull);
        }
        // The major and grade lists repeat the child list pattern. The adapter bit (0x40 or 0x80)
        // attaches the adapter, and the LiveData bit (0x2 or 0x8) refreshes items, list visibility
        // and the subhint.
        if ((dirtyFlags & 0x240L) != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.rvUserRoleMajor, majorAdapter);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            DataBindingAdapters.setRefreshList(this.rvUserRoleMajor, majorRoleData);
            ViewBindingAdaptersKt.bindSolidVisible(this.rvUserRoleMajor, majorRoleDataInt0);
            ViewBindingAdaptersKt.bindSolidVisible(this.tvUserMajorSubhint, majorRoleDataNull);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.rvUserRoleThird, gradeAdapter);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            DataBindingAdapters.setRefreshList(this.rvUserRoleThird, gradeRoleData);
            ViewBindingAdaptersKt.bindSolidVisible(this.rvUserRoleThird, gradeRoleDataInt0);
            ViewBindingAdaptersKt.bindSolidVisible(this.tvUserRoleSubhint, gradeRoleDataNull);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.childRoleData
        flag 1 (0x2L): vm.majorRoleData
        flag 2 (0x4L): vm.buttonEnable
        flag 3 (0x8L): vm.gradeRoleData
        flag 4 (0x10L): roleAdapter
        flag 5 (0x20L): vm
        flag 6 (0x40L): majorAdapter
        flag 7 (0x80L): gradeAdapter
        flag 8 (0x100L): childAdapter
        flag 9 (0x200L): null
    flag mapping end*/
}
