/*
 * Backs the quiz setting dialog, where three checkboxes mirror three LiveData booleans of the view
 * model in both directions. A button saves the choices and an image closes the dialog. Data comes
 * in through setVm or a LiveData change, each of which marks a bit in mDirtyFlags. executeBindings
 * then re-registers the observed LiveData and sets only the checkboxes whose bits are set.
 * Checkbox taps flow back through the inverse listeners into the same LiveData. Clicks pass
 * through two ClickCallback instances into _internalCallbackOnClick, which reads the handler and
 * the dialog at click time.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog;
import cn.telleto.android.digitize.pojo.PracticeOptions;
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.log.api.WelderexLogApi;

import welderex.hub.ClickCallback;
import welderex.hub.ToggleViewModel;
import welderex.hub.UserPrefsHelper;
import welderex.hub.Util2;

/**
 * Two-way binds the three phase checkboxes (3, 4, 5) to vm.loading, empty and error, and
 * routes the two button clicks through ClickCallback source ids.
 */
public class FragmentDialogQuizSelectSettingBindingImpl extends FragmentDialogQuizSelectSettingBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so mapBindings finds all six views, slots 0 to 5, through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final MaterialCheckBox mboundView1;
    @NonNull
    private final MaterialCheckBox mboundView2;
    @NonNull
    private final MaterialCheckBox mboundView3;
    @NonNull
    private final MaterialButton mboundView4;
    @NonNull
    private final ImageView mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the user toggles the first checkbox and copies its state into vm.getLoading().
        // It does nothing if the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.loading.checked
            boolean callbackArg_0 = mboundView1.isChecked();
            ToggleViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<Boolean> vmPhaseThreeCheck = vm.getLoading();
                if (vmPhaseThreeCheck != null) {
                    // Through the observer registered in executeBindings, this setValue reaches
                    // onFieldChange slot 1 and marks bit 0x2, so the checkbox is re-synced on the
                    // next pass.
                    vmPhaseThreeCheck.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        // Same pattern for the second checkbox, writing into vm.getEmpty(), which is observed as
        // slot 0 with bit 0x1.
        @Override
        public void onChange() {
            // Inverse of vm.empty.checked
            boolean callbackArg_0 = mboundView2.isChecked();
            ToggleViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<Boolean> vmPhaseFourCheck = vm.getEmpty();
                if (vmPhaseFourCheck != null) {
                    vmPhaseFourCheck.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        // Same pattern for the third checkbox, writing into vm.getError(), which is observed as
        // slot 2 with bit 0x4.
        @Override
        public void onChange() {
            // Inverse of vm.error.checked
            boolean callbackArg_0 = mboundView3.isChecked();
            ToggleViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<Boolean> vmPhaseFiveCheck = vm.getError();
                if (vmPhaseFiveCheck != null) {
                    vmPhaseFiveCheck.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentDialogQuizSelectSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogQuizSelectSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed: 0 for empty, 1 for loading and 2 for error,
        // in both onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialCheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 2);
        // mCallback6 carries source id 2 and mCallback5 carries id 1. Each passes its id and the
        // clicked view back to _internalCallbackOnClick on this binding.
        mCallback5 = new ClickCallback(this, 1);
        // Replaces the all-ones starting flags with 0x20. The first pass therefore attaches the
        // listeners and reads all three LiveData, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full pass, because every mask tested in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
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
        // Ids 7 and 51 select click and vm. Any other id leaves the binding unchanged and returns
        // false.
        if (7 == variableId) {
            setClick((ExamQuizSettingDialog.ClickHandler) variable);
        }
        else if (51 == variableId) {
            setVm((ToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable ExamQuizSettingDialog.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x10, so this rebind updates no view. The
            // handler is read only when a click occurs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable ToggleViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three LiveData masks, so a new view model re-reads and
            // re-registers all of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls. Only fieldId 0, a change of the
        // LiveData value itself, marks a bit and reports true.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhaseFourCheck((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPhaseThreeCheck((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPhaseFiveCheck((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhaseFourCheck(MutableLiveData<Boolean> VmPhaseFourCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseThreeCheck(MutableLiveData<Boolean> VmPhaseThreeCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhaseFiveCheck(MutableLiveData<Boolean> VmPhaseFiveCheck, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ToggleViewModel vm = mVm;
        boolean vmPhaseFourCheckValue = false;
        boolean vmPhaseThreeCheckValue = false;
        boolean vmPhaseFiveCheckValue = false;

        // 0x2f is the union of the three masks below. Each mask is one LiveData bit plus vm (0x8)
        // and the full pass (0x20); for example, 0x29 = 0x20 | 0x8 | 0x1 for vm.empty.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                MutableLiveData<Boolean> vmPhaseFourCheck = null;
                if (vm != null) {
                    vmPhaseFourCheck = vm.getEmpty();
                }
                // Registering null on slot 0 drops the earlier observer, so a cleared view model
                // stops driving the second checkbox.
                updateLiveDataRegistration(0, vmPhaseFourCheck);
                // safeUnbox turns a null LiveData or a null value into false, so that checkbox
                // shows unchecked.
                vmPhaseFourCheckValue = ViewDataBinding.safeUnbox(vmPhaseFourCheck != null ? vmPhaseFourCheck.getValue() : null);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                MutableLiveData<Boolean> vmPhaseThreeCheck = null;
                if (vm != null) {
                    vmPhaseThreeCheck = vm.getLoading();
                }
                updateLiveDataRegistration(1, vmPhaseThreeCheck);
                vmPhaseThreeCheckValue = ViewDataBinding.safeUnbox(vmPhaseThreeCheck != null ? vmPhaseThreeCheck.getValue() : null);
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                MutableLiveData<Boolean> vmPhaseFiveCheck = null;
                if (vm != null) {
                    vmPhaseFiveCheck = vm.getError();
                }
                updateLiveDataRegistration(2, vmPhaseFiveCheck);
                vmPhaseFiveCheckValue = ViewDataBinding.safeUnbox(vmPhaseFiveCheck != null ? vmPhaseFiveCheck.getValue() : null);
            }
        }
        // Example: only vm.loading changed, so the flags are 0x2. Then 0x2 & 0x2a is non-zero and
        // only the first checkbox is set, while the other two are left untouched.
        if ((dirtyFlags & 0x2aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmPhaseThreeCheckValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are attached only on a full pass. The null argument installs no plain
            // change listener, only the inverse one that writes back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, (null), mboundView1androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, (null), mboundView2androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, (null), mboundView3androidCheckedAttrChanged);
            this.mboundView4.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, vmPhaseFourCheckValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, vmPhaseFiveCheckValue);
        }
    }
    // callback impls
    // source 1 saves the selected phases for the book, source 2 closes the dialog
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId)
        {
            case 1:
            {
                // The dialog and its view model are taken from the handler at click time, not from
                // mVm, so the values saved are those of dialog.getViewModel().
                ExamQuizSettingDialog.ClickHandler click = mClick;
                if (click != null) {
                    ExamQuizSettingDialog dialog = click.getFragment();
                    ToggleViewModel vm = dialog.getViewModel();
                    // The first label is always logged. Each of the three below is added when its
                    // LiveData value is anything other than FALSE, so null counts as selected,
                    // which matches the TRUE default used for PracticeOptions.
                    welderex.hub.TaskLogger.addLabelWithPrefix("\u8bcd\u5f62", "app_32_");
                    MutableLiveData<Boolean> vmPhaseThreeCheck = vm.getLoading();
                    if (!java.util.Objects.equals(vmPhaseThreeCheck.getValue(), Boolean.FALSE)) {
                        welderex.hub.TaskLogger.addLabelWithPrefix("\u8bcd\u4e49", "app_32_");
                    }
                    MutableLiveData<Boolean> vmPhaseFourCheck = vm.getEmpty();
                    if (!java.util.Objects.equals(vmPhaseFourCheck.getValue(), Boolean.FALSE)) {
                        welderex.hub.TaskLogger.addLabelWithPrefix("\u542c\u529b", "app_32_");
                    }
                    MutableLiveData<Boolean> vmPhaseFiveCheck = vm.getError();
                    if (!java.util.Objects.equals(vmPhaseFiveCheck.getValue(), Boolean.FALSE)) {
                        welderex.hub.TaskLogger.addLabelWithPrefix("\u62fc\u5199", "app_32_");
                    }
                    String vmBookId = vm.getMessage();
                    Boolean phaseThreeValue;
                    Boolean phaseFourValue;
                    Boolean phaseFiveValue;
                    // The first argument is fixed at true, and each null value becomes TRUE.
                    // Example: loading false, empty null and error true give the arguments true,
                    // false, true, true.
                    PracticeOptions options = new PracticeOptions(true,
                            ((phaseThreeValue = vmPhaseThreeCheck.getValue()) == null ? Boolean.TRUE : phaseThreeValue).booleanValue(),
                            ((phaseFourValue = vmPhaseFourCheck.getValue()) == null ? Boolean.TRUE : phaseFourValue).booleanValue(),
                            ((phaseFiveValue = vmPhaseFiveCheck.getValue()) == null ? Boolean.TRUE : phaseFiveValue).booleanValue());
                    WelderexLogApi.INSTANCE.error(StudyPlanApi.Companion.getTag(), "[bdc]-[scb] saveExamPhaseSettings() bookId=" + vmBookId + " mode=null");
                    String currentLoginUserUid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
                    SharedPreferences.Editor editor = BaseApplication.Companion.getInstance().getApplicationContext()
                            .getSharedPreferences("study_prefs", Context.MODE_PRIVATE).edit();
                    // The key is built by UserPrefsHelper.concat from the prefix, the current
                    // user's uid, an underscore and vm.getMessage(). The value is four booleans
                    // joined by commas in getter order: meaning, spelling, listening, writing.
                    editor.putString(UserPrefsHelper.concat("practice_options_", currentLoginUserUid, "_", vmBookId),
                            options.getMeaning() + "," + options.getSpelling() + "," + options.getListening() + ","
                            + options.getWriting());
                    // apply commits in memory at once and writes to disk in the background, so the
                    // dialog can close right after.
                    editor.apply();
                    // 通知打开者设置已确认
                    if (dialog.getOnSettingConfirm() != null) {
                        dialog.getOnSettingConfirm().invoke();
                    }
                    // The confirm callback runs before dismiss, while the dialog is still showing.
                    dialog.dismiss();
                }
                break;
            }
            case 2:
            {
                ExamQuizSettingDialog.ClickHandler click = mClick;
                if (click != null) {
                    // Closing saves nothing, so checkbox changes stay only in the view model's
                    // LiveData and are not written to preferences.
                    click.getFragment().dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): vm.empty
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm.error
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
