/*
 * Keeps the views of a multi-input exam screen in step with a FavoritesViewModel, a
 * LearningSession and a RecyclerView adapter, and routes five view clicks back to those models.
 * Setters and LiveData change callbacks only record work: each sets a bit in mDirtyFlags under the
 * lock on this and asks for a rebind. executeBindings then takes and clears the flags, re-reads
 * only the LiveData values that the set bits reach, re-registers observation of them, and applies
 * visibility, text, drawables, tints and listeners. The constructor must end with invalidateAll so
 * that the first pass wires every listener and reads every value.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputToggle;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.DataBindingAdapters;
import welderex.hub.FavoritesViewModel;
import welderex.hub.LearningSession;
import welderex.hub.FontTextHelper;
import welderex.hub.OnClickCallback;
import welderex.hub.ViewBindingAdaptersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the multi-input exam layout to a FavoritesViewModel, a parent LearningSession, a click
 * handler and a word adapter. Each change sets a bit in mDirtyFlags, and the next executeBindings
 * pass updates only the views whose mask shares a bit with it.
 */
public class FragmentExamMultiInputBindingImpl extends FragmentExamMultiInputBinding implements OnClickCallback.Listener {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 31 of the bindings array that mapBindings fills; the
     * constructor reads those slots by the same indices, so both sides must change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_exam_input_scroller, 16);
        sViewsWithIds.put(R.id.ll_exam_scroll_root, 17);
        sViewsWithIds.put(R.id.tv_exam_input_page, 18);
        sViewsWithIds.put(R.id.tv_exam_input_hint, 19);
        sViewsWithIds.put(R.id.fl_exam_lang, 20);
        sViewsWithIds.put(R.id.cg_exam_input_language, 21);
        sViewsWithIds.put(R.id.chip_exam_lang_cn, 22);
        sViewsWithIds.put(R.id.chip_exam_lang_en, 23);
        sViewsWithIds.put(R.id.ll_exam_main_word, 24);
        sViewsWithIds.put(R.id.btn_exam_input_hint, 25);
        sViewsWithIds.put(R.id.ll_exam_input_def_content, 26);
        sViewsWithIds.put(R.id.tv_exam_def, 27);
        sViewsWithIds.put(R.id.tv_exam_def_cn, 28);
        sViewsWithIds.put(R.id.hand_writing_view, 29);
        sViewsWithIds.put(R.id.ll_exam_selection_input_toparea, 30);
        sViewsWithIds.put(R.id.fl_exam_input_web, 31);
    }
    /**
     * Final listeners created once in the constructor and attached only on a full rebind (bit
     * 0x8000); each carries the source id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Bound views with no named field in the base binding: 10 and 11 show the upper and lower
     * handwriting results, and 6 and 7 are the two input-method icons that get tinted.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Starts with every bit set and is narrowed to 0x8000 by invalidateAll at the end of the
     * constructor. Bits 0x1 to 0x400 mark LiveData slots 0 to 10, bits 0x800 to 0x4000 mark the
     * vm, click, parentVm and wordAdapter setters, and 0x8000 marks a full rebind. Every access
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentExamMultiInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 32 covers indices 0 to 31: views found through sViewsWithIds fill 16 to 31,
        // and the remaining bound views fill 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentExamMultiInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData slots, matching localFieldIds 0 to 10 in onFieldChange.
        // Each cast must agree with the view type at that index, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 11
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.chip.ChipGroup) bindings[21]
            , (com.google.android.material.chip.Chip) bindings[22]
            , (com.google.android.material.chip.Chip) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[0]
            , (com.welderex.ocr.widget.AppHandWritingBoardView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (cn.telleto.android.digitize.widgets.DictTestKeyboard) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.telleto.android.digitize.widgets.NoChildAutoScrollView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        this.btnExamInputCommit.setTag(null);
        this.flBottomKeyboard.setTag(null);
        this.frameLayout.setTag(null);
        this.ivMultiResultIcon.setTag(null);
        this.keyboardExamHandwrite.setTag(null);
        this.keyboardExamInput.setTag(null);
        this.llExamInputDetailBottom.setTag(null);
        this.llExamSelectionInputArrow.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rvExamInputList.setTag(null);
        this.tvExamMainWord.setTag(null);
        this.tvExamSelectionMasterish.setTag(null);
        this.tvMultiInputAnswer.setTag(null);
        // Tags the root view with this binding so that the binding can later be looked up from it.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickCallback(this, 5);
        // Source ids 1 to 5 go, in that order, to the master toggle text, mboundView6,
        // mboundView7, mboundView10 and mboundView11, matching the listener assignments in
        // executeBindings.
        mCallback23 = new OnClickCallback(this, 3);
        mCallback24 = new OnClickCallback(this, 4);
        mCallback21 = new OnClickCallback(this, 1);
        mCallback22 = new OnClickCallback(this, 2);
        // Must come after the listeners exist, because the first pass sets them on the views only
        // when bit 0x8000 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every base mask in executeBindings contains 0x8000, so
                // the next pass re-reads all values and re-sets the listeners and font whatever
                // other bits were pending.
                mDirtyFlags = 0x8000L;
        }
        // Only schedules a pass; several invalidations before it runs lead to a single
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id must match the one its setter passes to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException at the cast.
        if (51 == variableId) {
            setVm((FavoritesViewModel) variable);
        }
        else if (7 == variableId) {
            setClick((ExamTestMultiInputFragment.ClickHandler) variable);
        }
        else if (29 == variableId) {
            setParentVm((LearningSession) variable);
        }
        else if (53 == variableId) {
            setWordAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            // Unknown ids change nothing and report false, so the caller can tell that the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FavoritesViewModel Vm) {
        // Only stores the model. Its LiveData are read and observed on the next pass, where 0x800
        // is part of every vm mask.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
            notifyPropertyChanged(51);
            super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ExamTestMultiInputFragment.ClickHandler Click) {
        // No mask in executeBindings tests 0x1000, so a new handler leaves every view as it is.
        // The handler is read only at click time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
            notifyPropertyChanged(7);
            super.requestRebind();
    }
    @Override
    public void setParentVm(@Nullable LearningSession ParentVm) {
        // Bit 0x2000 is in mask 0xa400, so the next pass re-reads inputMethod from this session
        // and re-registers slot 10.
        this.mParentVm = ParentVm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
            notifyPropertyChanged(29);
            super.requestRebind();
    }
    @Override
    public void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter WordAdapter) {
        // Bit 0x4000 together with 0x8000 forms mask 0xc000, the only case in which the
        // RecyclerView adapter is replaced.
        this.mWordAdapter = WordAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
            notifyPropertyChanged(53);
            super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so cases 0 to 10 must track those calls. Ids outside that range return false and set no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHandWriteResultLower((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmHandWriteResultUpper((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmQuestionMainWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmShowDetailArrow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSupportsMarkAsMastered((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmRetrying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmPassed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmHasMaster((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmShowDetail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeParentVmInputMethod((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHandWriteResultLower(androidx.lifecycle.MutableLiveData<java.lang.String> VmHandWriteResultLower, int fieldId) {
        // A LiveData change arrives with fieldId 0. Only then is the bit set and true returned,
        // which makes the base class request a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHandWriteResultUpper(androidx.lifecycle.MutableLiveData<java.lang.String> VmHandWriteResultUpper, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionMainWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionMainWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetailArrow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetailArrow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, result: bit 0x10 reaches mask 0x8810 for the result icon and mask 0x88b0 for the
     * master toggle.
     */
    private boolean onChangeVmResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSupportsMarkAsMastered(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSupportsMarkAsMastered, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRetrying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRetrying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, passed: bit 0x80 is in every mask that derives visibility from passed. One change
     * here can refresh the commit button, keyboard area, result icon, detail views and master
     * toggle.
     */
    private boolean onChangeVmPassed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPassed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasMaster(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasMaster, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 belongs to parentVm, not vm, so its bit lies in mask 0xa400, outside the 0x8bff
     * block.
     */
    private boolean onChangeParentVmInputMethod(androidx.lifecycle.MutableLiveData<java.lang.Integer> ParentVmInputMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive while views are
        // updating set bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local. A setter running during the pass marks its bit and
        // is picked up by the next pass.
        FavoritesViewModel vm = mVm;
        LearningSession parentVm = mParentVm;
        RecyclerView.Adapter wordAdapter = mWordAdapter;
        // Defaults for values that are not recomputed. A value that is not recomputed is normally
        // not written either, because the write blocks at the end test the same masks.
        String vmHandWriteResultLowerValue = null;
        boolean vmHandWriteResultLowerNotNull = false;
        String vmHandWriteResultUpperValue = null;
        boolean vmHandWriteResultUpperNotNull = false;
        String vmQuestionMainWordValue = null;
        LiveData<Boolean> vmResult = null;
        Boolean vmResultValue = null;
        boolean vmResultUnbox = false;
        Drawable vmResultDrawable = null;
        boolean vmPassedUnbox = false;
        boolean vmNotPassed = false;
        String masterishText = null;
        Drawable masterishDrawable = null;

        // 0x8bff gathers 0x8000, the vm setter bit 0x800 and the bits of vm slots 0 to 9. The
        // parentVm slot is handled after this block.
        if ((dirtyFlags & 0x8bffL) != 0) {

            // Example: a new lower handwriting value sets only 0x1. 0x8801 & 0x1 is non-zero, so
            // among the text updates only this read and the write to mboundView11 run.
            if ((dirtyFlags & 0x8801L) != 0) {
                    LiveData<String> vmHandWriteResultLower = null;
                    if (vm != null) {
                        // read vm.handWriteResultLower
                        vmHandWriteResultLower = vm.getHandWriteResultLower();
                    }
                    // Pointing slot 0 at the current vm's LiveData moves observation when vm is
                    // replaced. A null vm passes null, which drops the old observer.
                    updateLiveDataRegistration(0, vmHandWriteResultLower);

                    if (vmHandWriteResultLower != null) {
                        vmHandWriteResultLowerValue = vmHandWriteResultLower.getValue();
                    }
                    // Drives the visibility of mboundView11: a null value gives false, and any
                    // string, even an empty one, gives true.
                    vmHandWriteResultLowerNotNull = vmHandWriteResultLowerValue != null;
            }
            if ((dirtyFlags & 0x8802L) != 0) {
                    LiveData<String> vmHandWriteResultUpper = null;
                    if (vm != null) {
                        // read vm.handWriteResultUpper
                        vmHandWriteResultUpper = vm.getHandWriteResultUpper();
                    }
                    updateLiveDataRegistration(1, vmHandWriteResultUpper);

                    if (vmHandWriteResultUpper != null) {
                        vmHandWriteResultUpperValue = vmHandWriteResultUpper.getValue();
                    }
                    vmHandWriteResultUpperNotNull = vmHandWriteResultUpperValue != null;
            }
            if ((dirtyFlags & 0x8804L) != 0) {
                    LiveData<String> vmQuestionMainWord = null;
                    if (vm != null) {
                        // read vm.word
                        vmQuestionMainWord = vm.getWord();
                    }
                    // Slot 2 follows getWord, which feeds the main word. A null value is passed to
                    // setWordText unchanged.
                    updateLiveDataRegistration(2, vmQuestionMainWord);

                    if (vmQuestionMainWord != null) {
                        vmQuestionMainWordValue = vmQuestionMainWord.getValue();
                    }
            }
            if ((dirtyFlags & 0x8810L) != 0) {
                    if (vm != null) {
                        // read vm.getResult()
                        vmResult = vm.getResult();
                    }
                    updateLiveDataRegistration(4, vmResult);

                    if (vmResult != null) {
                        vmResultValue = vmResult.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing result selects
                    // list_ic_wrong.
                    vmResultUnbox = ViewDataBinding.safeUnbox(vmResultValue);
                if((dirtyFlags & 0x8810L) != 0) {
                    if(vmResultUnbox) {
                            // Bits from 0x10000 upward live only in this local copy. They record
                            // which branch a condition took, so later blocks read a LiveData only
                            // when a ternary needs it.
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // Both drawables are loaded through the icon's own context.
                vmResultDrawable = vmResultUnbox
                        ? AppCompatResources.getDrawable(ivMultiResultIcon.getContext(), R.drawable.list_ic_right)
                        : AppCompatResources.getDrawable(ivMultiResultIcon.getContext(), R.drawable.list_ic_wrong);
            }
            // 0x8af8 covers every slot whose visible effect depends on passed, so passed is read
            // whenever any of them changes, not only when passed itself does.
            if ((dirtyFlags & 0x8af8L) != 0) {
                    LiveData<Boolean> vmPassed = null;
                    Boolean vmPassedValue = null;
                    if (vm != null) {
                        // read vm.passed
                        vmPassed = vm.passed;
                    }
                    // Slot 7 is re-registered each time this block runs, so passed stays observed
                    // even when only a dependent slot changed.
                    updateLiveDataRegistration(7, vmPassed);

                    if (vmPassed != null) {
                        vmPassedValue = vmPassed.getValue();
                    }
                    vmPassedUnbox = ViewDataBinding.safeUnbox(vmPassedValue);
                // When passed is true, the bits set below make later blocks read other values:
                // 0x20000 re-reads result for the master toggle, 0x200000000 reads showDetailArrow
                // and 0x800000000 reads showDetail. When passed is false, 0x4000000 makes retrying
                // be read for the result icon.
                if((dirtyFlags & 0x88b0L) != 0) {
                    if(vmPassedUnbox) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x88c0L) != 0) {
                    if(vmPassedUnbox) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x8888L) != 0) {
                    if(vmPassedUnbox) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x8a80L) != 0) {
                    if(vmPassedUnbox) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x8880L) != 0) {
                    // The inverse of passed drives the commit button and the bottom keyboard area.
                    vmNotPassed = ViewDataBinding.safeUnbox(!vmPassedUnbox);
                }
            }
            if ((dirtyFlags & 0x8900L) != 0) {
                    LiveData<Boolean> vmHasMaster = null;
                    Boolean vmHasMasterValue = null;
                    if (vm != null) {
                        // read vm.hasMaster
                        vmHasMaster = vm.hasMaster;
                    }
                    updateLiveDataRegistration(8, vmHasMaster);

                    if (vmHasMaster != null) {
                        vmHasMasterValue = vmHasMaster.getValue();
                    }
                    // A null hasMaster unboxes to false and so counts as not mastered.
                    boolean vmNotMastered = !ViewDataBinding.safeUnbox(vmHasMasterValue);
                if((dirtyFlags & 0x8900L) != 0) {
                    if(vmNotMastered) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // not mastered yet: offer "mark as mastered", otherwise offer "cancel"
                masterishText = vmNotMastered
                        ? tvExamSelectionMasterish.getResources().getString(R.string.study_mark_master)
                        : tvExamSelectionMasterish.getResources().getString(R.string.study_mark_cancle);
                // Example: hasMaster true gives the study_mark_cancle string with
                // drawable_circle_masterd on the left; false or null gives study_mark_master with
                // drawable_circle_notlearn.
                masterishDrawable = AppCompatResources.getDrawable(tvExamSelectionMasterish.getContext(),
                        vmNotMastered ? R.drawable.drawable_circle_notlearn : R.drawable.drawable_circle_masterd);
            }
        }
        int inputMethodKeyboardColor = 0;
        int inputMethodNotKeyboardColor = 0;
        boolean inputMethodHandwrite = false;
        boolean inputMethodKeyboard = false;
        // 0xa400 combines full rebind, the parentVm setter and the inputMethod slot, and does not
        // depend on vm.
        if ((dirtyFlags & 0xa400L) != 0) {
                    LiveData<Integer> parentVmInputMethod = null;
                    Integer parentVmInputMethodValue = null;
                    if (parentVm != null) {
                        // read parentVm.inputMethod
                        parentVmInputMethod = parentVm.inputMethod;
                    }
                    updateLiveDataRegistration(10, parentVmInputMethod);

                    if (parentVmInputMethod != null) {
                        parentVmInputMethodValue = parentVmInputMethod.getValue();
                    }
                    // A null parentVm or a null value unboxes to 0, which selects the keyboard.
                    int inputMethod = ViewDataBinding.safeUnbox(parentVmInputMethodValue);

                    // Example: inputMethod 1 makes the handwriting board visible and the keyboard
                    // not, and tints mboundView6 font_color_hint and mboundView7 main_red. A value
                    // of 2 shows neither board yet still tints mboundView7 main_red, because only
                    // 0 counts as keyboard.
                    inputMethodHandwrite = inputMethod == 1;
                    inputMethodKeyboard = inputMethod == 0;
                    boolean inputMethodNotKeyboard = inputMethod != 0;
                if((dirtyFlags & 0xa400L) != 0) {
                    if(inputMethodKeyboard) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xa400L) != 0) {
                    if(inputMethodNotKeyboard) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                    inputMethodKeyboardColor = inputMethodKeyboard
                            ? ViewDataBinding.getColorFromResource(mboundView6, R.color.main_red)
                            : ViewDataBinding.getColorFromResource(mboundView6, R.color.font_color_hint);
                    inputMethodNotKeyboardColor = ViewDataBinding.getColorFromResource(mboundView7,
                            inputMethodNotKeyboard ? R.color.main_red : R.color.font_color_hint);
        }
        boolean vmShowDetailArrowUnbox = false;
        // Read only when passed was true in the 0x8888 context. When passed is false, the arrow is
        // hidden without showDetailArrow being read or observed.
        if ((dirtyFlags & 0x200000000L) != 0) {
                LiveData<Boolean> vmShowDetailArrow = null;
                Boolean vmShowDetailArrowValue = null;
                if (vm != null) {
                    // read vm.showDetailArrow
                    vmShowDetailArrow = vm.showDetailArrow;
                }
                updateLiveDataRegistration(3, vmShowDetailArrow);

                if (vmShowDetailArrow != null) {
                    vmShowDetailArrowValue = vmShowDetailArrow.getValue();
                }
                vmShowDetailArrowUnbox = ViewDataBinding.safeUnbox(vmShowDetailArrowValue);
        }
        // Example: if only passed changes, to true, then 0x80 misses mask 0x8810 and the result
        // block above is skipped. 0x88b0 did set 0x20000, so result is read here and
        // vmPassedAndResult reflects its real value instead of the false default.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (vm != null) {
                    // read vm.getResult()
                    vmResult = vm.getResult();
                }
                updateLiveDataRegistration(4, vmResult);

                if (vmResult != null) {
                    vmResultValue = vmResult.getValue();
                }
                vmResultUnbox = ViewDataBinding.safeUnbox(vmResultValue);
            if((dirtyFlags & 0x8810L) != 0) {
                if(vmResultUnbox) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        boolean vmRetryingUnbox = false;
        // Retrying matters only while the answer has not passed, because a passed answer always
        // shows the result icon.
        if ((dirtyFlags & 0x4000000L) != 0) {
                LiveData<Boolean> vmRetrying = null;
                Boolean vmRetryingValue = null;
                if (vm != null) {
                    // read vm.retrying
                    vmRetrying = vm.getRetrying();
                }
                updateLiveDataRegistration(6, vmRetrying);

                if (vmRetrying != null) {
                    vmRetryingValue = vmRetrying.getValue();
                }
                vmRetryingUnbox = ViewDataBinding.safeUnbox(vmRetryingValue);
        }
        boolean vmShowDetailUnbox = false;
        // Read only when passed is true; otherwise the bottom detail gets false without showDetail
        // being read.
        if ((dirtyFlags & 0x800000000L) != 0) {

                LiveData<Boolean> vmShowDetail = null;
                Boolean vmShowDetailValue = null;
                if (vm != null) {
                    // read vm.showDetail
                    vmShowDetail = vm.showDetail;
                }
                updateLiveDataRegistration(9, vmShowDetail);

                if (vmShowDetail != null) {
                    vmShowDetailValue = vmShowDetail.getValue();
                }
                vmShowDetailUnbox = ViewDataBinding.safeUnbox(vmShowDetailValue);
        }
        // The master toggle needs both passed and a true result.
        boolean vmPassedAndResult = false;
        if ((dirtyFlags & 0x88b0L) != 0) {
            vmPassedAndResult = vmPassedUnbox ? vmResultUnbox : false;

            if((dirtyFlags & 0x88b0L) != 0) {
                if(vmPassedAndResult) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        boolean showResultIcon = false;
        if ((dirtyFlags & 0x88c0L) != 0) {
                // Example: passed false with retrying true shows both the result icon and the
                // answer text; passed false with retrying false passes false to both visibility
                // adapters.
                showResultIcon = vmPassedUnbox ? true : vmRetryingUnbox;
        }
        boolean showDetailArrow = false;
        if ((dirtyFlags & 0x8888L) != 0) {
            showDetailArrow = vmPassedUnbox ? vmShowDetailArrowUnbox : false;
        }
        boolean showDetailBottom = false;
        if ((dirtyFlags & 0x8a80L) != 0) {
            showDetailBottom = vmPassedUnbox ? vmShowDetailUnbox : false;
        }
        boolean vmSupportsMarkAsMasteredUnbox = false;
        // supportsMarkAsMastered is read and observed only when passed and result are both true.
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData<Boolean> vmSupportsMarkAsMastered = null;
            Boolean vmSupportsMarkAsMasteredValue = null;
            if (vm != null) {
                // read vm.supportsMarkAsMastered
                vmSupportsMarkAsMastered = vm.supportsMarkAsMastered;
            }
            updateLiveDataRegistration(5, vmSupportsMarkAsMastered);

            if (vmSupportsMarkAsMastered != null) {
                vmSupportsMarkAsMasteredValue = vmSupportsMarkAsMastered.getValue();
            }
            vmSupportsMarkAsMasteredUnbox = ViewDataBinding.safeUnbox(vmSupportsMarkAsMasteredValue);
        }
        // Example: passed true, result true and supportsMarkAsMastered false give false; passed
        // true, result true and supportsMarkAsMastered true give true.
        boolean showMasterish = false;
        if ((dirtyFlags & 0x88b0L) != 0) {
            showMasterish = vmPassedAndResult ? vmSupportsMarkAsMasteredUnbox : false;
        }

        if ((dirtyFlags & 0x8880L) != 0) {
            ViewBindingAdaptersKt.visibleOrGone(this.btnExamInputCommit, vmNotPassed);
            ViewBindingAdaptersKt.visibleOrInvisible(this.flBottomKeyboard, vmNotPassed);
        }
        if ((dirtyFlags & 0x88c0L) != 0) {
            ViewBindingAdaptersKt.visibleOrInvisible(this.ivMultiResultIcon, showResultIcon);
            ViewBindingAdaptersKt.visibleOrGone(this.tvMultiInputAnswer, showResultIcon);
        }
        if ((dirtyFlags & 0x8810L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMultiResultIcon, vmResultDrawable);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            ViewBindingAdaptersKt.visibleOrInvisible(this.keyboardExamHandwrite, inputMethodHandwrite);
            ViewBindingAdaptersKt.visibleOrInvisible(this.keyboardExamInput, inputMethodKeyboard);
            // Image tint lists need API 21, so on older builds the two icons keep their own colour
            // and only the boards' visibility changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView6.setImageTintList(Converters.convertColorToColorStateList(inputMethodKeyboardColor));
                this.mboundView7.setImageTintList(Converters.convertColorToColorStateList(inputMethodNotKeyboardColor));
            }
        }
        if ((dirtyFlags & 0x8a80L) != 0) {
            ViewBindingAdaptersKt.visibleOrGone(this.llExamInputDetailBottom, showDetailBottom);
        }
        if ((dirtyFlags & 0x8888L) != 0) {
            ViewBindingAdaptersKt.visibleOrGone(this.llExamSelectionInputArrow, showDetailArrow);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            ViewBindingAdaptersKt.visibleOrGone(this.mboundView10, vmHandWriteResultUpperNotNull);
            TextViewBindingAdapter.setText(this.mboundView10, vmHandWriteResultUpperValue);
        }
        // Listeners and the word font are set only on a full rebind. The constructor makes sure
        // this happens once, and the listeners read mClick at click time, so replacing the handler
        // needs no re-wiring.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.mboundView10.setOnClickListener(mCallback24);
            this.mboundView11.setOnClickListener(mCallback25);
            this.mboundView6.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback23);
            FontTextHelper.setFont(this.tvExamMainWord, "font/oxford_learnerdict.ttf");
            this.tvExamSelectionMasterish.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            ViewBindingAdaptersKt.visibleOrGone(this.mboundView11, vmHandWriteResultLowerNotNull);
            TextViewBindingAdapter.setText(this.mboundView11, vmHandWriteResultLowerValue);
        }
        // A null adapter is passed on as is, which detaches the list's adapter.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.rvExamInputList.setAdapter(wordAdapter);
        }
        if ((dirtyFlags & 0x8804L) != 0) {
            FontTextHelper.setWordText(this.tvExamMainWord, vmQuestionMainWordValue);
        }
        if ((dirtyFlags & 0x88b0L) != 0) {
            ViewBindingAdaptersKt.visibleOrInvisible(this.tvExamSelectionMasterish, showMasterish);
        }
        // Text and drawable come from the same hasMaster value, so they change together; the
        // toggle's visibility comes separately from mask 0x88b0.
        if ((dirtyFlags & 0x8900L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.tvExamSelectionMasterish, masterishDrawable);
            TextViewBindingAdapter.setText(this.tvExamSelectionMasterish, masterishText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                // Copied into a local so that a setter running at the same time cannot swap it
                // between the null check and the use.
                ExamTestMultiInputFragment.ClickHandler click = mClick;
                if (click != null) {
                    // The fragment's view model is cast to FavoritesViewModel, which throws
                    // ClassCastException if the fragment holds another type.
                    ExamTestMultiInputFragment fragment = click.getFragment();
                    ((FavoritesViewModel) fragment.getViewModel()).toggleFamiliar(new ExamTestMultiInputToggle(fragment));
                }
                break;
            }
            case 2: {
                ExamTestMultiInputFragment.ClickHandler click = mClick;
                LearningSession parentVm = mParentVm;
                // The handler must be set even though only parentVm is used. postValue delivers
                // the 0 later on the main thread; it then reaches onChangeParentVmInputMethod and
                // rebinds with the keyboard selected.
                if (click != null && parentVm != null) {
                    parentVm.inputMethod.postValue(0);
                }
                break;
            }
            case 3: {
                ExamTestMultiInputFragment.ClickHandler click = mClick;
                LearningSession parentVm = mParentVm;
                // Posting 1 selects the handwriting board once the change arrives through slot 10.
                if (click != null && parentVm != null) {
                    parentVm.inputMethod.postValue(1);
                }
                break;
            }
            case 4: {
                FavoritesViewModel vm = mVm;
                ExamTestMultiInputFragment.ClickHandler click = mClick;
                // checkNotNullParameter throws when the value is null. mboundView10, which fires
                // this case, is set visible only when the last bound upper value was non-null.
                if (click != null && vm != null) {
                    LiveData<String> vmHandWriteResultUpper = vm.getHandWriteResultUpper();
                    if (vmHandWriteResultUpper != null) {
                        String value = vmHandWriteResultUpper.getValue();
                        // the handler requires a non-null text
                        Intrinsics.checkNotNullParameter(value, "text");
                    }
                }
                break;
            }
            case 5: {
                FavoritesViewModel vm = mVm;
                ExamTestMultiInputFragment.ClickHandler click = mClick;
                // Same rule for the lower value: mboundView11, which fires this case, is set
                // visible only when the last bound lower value was non-null.
                if (click != null && vm != null) {
                    LiveData<String> vmHandWriteResultLower = vm.getHandWriteResultLower();
                    if (vmHandWriteResultLower != null) {
                        String value = vmHandWriteResultLower.getValue();
                        // the handler requires a non-null text
                        Intrinsics.checkNotNullParameter(value, "text");
                    }
                }
                break;
            }
        }
    }
}
