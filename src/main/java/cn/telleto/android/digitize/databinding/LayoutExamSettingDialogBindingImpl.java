/*
 * Keeps the exam settings dialog and an ExamSettingInfo in step in both directions.
 * executeBindings copies six boolean flags from info into six switches, and six listeners write
 * each switch's checked state back into info when it changes. setInfo stores the object, sets bit
 * 0x1 and requests a rebind. invalidateAll sets bit 0x2, which on the next pass also installs the
 * listeners. The chip group, both chips and the finish text are only mapped by id and receive no
 * bound values here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutExamSettingDialogBindingImpl extends LayoutExamSettingDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are found by id. The numbers are their slots in the bindings array,
        // placed after slots 0 to 6 for the root and the six switches.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_exam_setting_finish, 7);
        sViewsWithIds.put(R.id.cg_exam_setting_language, 8);
        sViewsWithIds.put(R.id.chip_exam_lang_cn, 9);
        sViewsWithIds.put(R.id.chip_exam_lang_en, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switchExamAutosoundandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.autoSound
            boolean infoAutoSound = switchExamAutosound.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            // mInfo is read when the change happens, so after setInfo the same listener writes to
            // the new object. With no info set, the toggle is not recorded anywhere.
            if (infoJavaLangObjectNull) {




                info.setAutoSound(((boolean) (infoAutoSound)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchExamNightandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.nightMode
            boolean infoNightMode = switchExamNight.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                // The night switch writes nightMode, following the same pattern as the other
                // listeners.
                info.setNightMode(((boolean) (infoNightMode)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchExamRetryandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.retry
            boolean infoRetry = switchExamRetry.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setRetry(((boolean) (infoRetry)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchExamSkipandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.autoSkip
            boolean infoAutoSkip = switchExamSkip.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                // The skip switch writes autoSkip, not a field named after the switch.
                info.setAutoSkip(((boolean) (infoAutoSkip)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchExamWrongdetailandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.autoDetail
            boolean infoAutoDetail = switchExamWrongdetail.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                // The wrongdetail switch writes autoDetail.
                info.setAutoDetail(((boolean) (infoAutoDetail)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener switchExamWrongsetandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.autoWrongset
            boolean infoAutoWrongset = switchExamWrongset.isChecked();
            // info
            cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.setAutoWrongset(((boolean) (infoAutoWrongset)));
            }
        }
    };

    public LayoutExamSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: 0 is the root LinearLayout, 1 to 6 are the switches, and 7 to 10 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutExamSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in this order: 8, 9, 10, then switches 1, 6, 3, 2, 4, 5, then
        // 7. For example, the night switch is slot 6 and the skip switch is slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the six switches had tags to clear; the id-only views were found
        // without one.
        this.switchExamAutosound.setTag(null);
        this.switchExamNight.setTag(null);
        this.switchExamRetry.setTag(null);
        this.switchExamSkip.setTag(null);
        this.switchExamWrongdetail.setTag(null);
        this.switchExamWrongset.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside both tested masks, 0x3 and 0x2, so this one bit both pushes
                // the values and installs the listeners.
                mDirtyFlags = 0x2L;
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
        // 19 is the same id that setInfo reports through notifyPropertyChanged.
        if (19 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.ExamSettingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.ExamSettingInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // info is not observed, so changes made to it elsewhere reach the switches only after
        // setInfo or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.ExamSettingInfo info = mInfo;
        boolean infoAutoWrongset = false;
        boolean infoRetry = false;
        boolean infoNightMode = false;
        boolean infoAutoSkip = false;
        boolean infoAutoDetail = false;
        boolean infoAutoSound = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With info null, all six flags stay false and every switch is shown unchecked.
                if (info != null) {
                    // read info.autoWrongset
                    infoAutoWrongset = info.getAutoWrongset();
                    // read info.retry
                    infoRetry = info.getRetry();
                    // read info.nightMode
                    infoNightMode = info.getNightMode();
                    // read info.autoSkip
                    infoAutoSkip = info.getAutoSkip();
                    // read info.autoDetail
                    infoAutoDetail = info.getAutoDetail();
                    // read info.autoSound
                    infoAutoSound = info.getAutoSound();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes a switch only when its state
            // differs, which avoids needless check-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamAutosound, infoAutoSound);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamNight, infoNightMode);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamRetry, infoRetry);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamSkip, infoAutoSkip);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongdetail, infoAutoDetail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchExamWrongset, infoAutoWrongset);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // On the first pass, setChecked above runs before the listeners are installed, so
            // pushing the initial values does not write back into info. Passing null keeps no
            // separate check-change listener, and only the inverse listener reports changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamAutosound, (null), switchExamAutosoundandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamNight, (null), switchExamNightandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamRetry, (null), switchExamRetryandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamSkip, (null), switchExamSkipandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongdetail, (null), switchExamWrongdetailandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchExamWrongset, (null), switchExamWrongsetandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
