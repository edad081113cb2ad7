/*
 * Keeps the views of an exam selection layout in step with a FavoritesViewModel, a RecyclerView
 * adapter and a fragment click handler. Setters and LiveData change callbacks only set bits in the
 * shared mDirtyFlags word under a lock and ask for a rebind. executeBindings later takes and
 * clears that word, reads only the LiveData whose bits are set, re-registers observers in slots 0
 * to 9, and updates only the views those bits affect. Bits above 0x2000 are worked out inside
 * executeBindings to chain dependent reads; for example, the result LiveData is read only once
 * passed is found true. Two click callbacks send hint and mastered-label taps back to the
 * fragment's view model.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Implements OnClickCallback so that the two ClickCallback objects built in the constructor, with
 * source ids 1 and 2, report clicks back into _internalCallbackOnClick.
 */
public class FragmentExamSelectionsBindingImpl extends FragmentExamSelectionsBinding implements welderex.hub.ClickCallback.OnClickCallback {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 9 to 22 of the bindings array;
     * slots 0 to 8 hold the views that carry expressions and are found through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_exam_scroller, 9);
        sViewsWithIds.put(R.id.ll_exam_scroll_root, 10);
        sViewsWithIds.put(R.id.rl_exam_selection_root, 11);
        sViewsWithIds.put(R.id.tv_exam_page, 12);
        sViewsWithIds.put(R.id.tv_exam_hint, 13);
        sViewsWithIds.put(R.id.fl_exam_lang, 14);
        sViewsWithIds.put(R.id.cg_exam_selection_language, 15);
        sViewsWithIds.put(R.id.chip_exam_lang_cn, 16);
        sViewsWithIds.put(R.id.chip_exam_lang_en, 17);
        sViewsWithIds.put(R.id.fl_exam_hint_conetnt, 18);
        sViewsWithIds.put(R.id.ll_exam_selection_lastwrong, 19);
        sViewsWithIds.put(R.id.tv_exam_selection_wrongs, 20);
        sViewsWithIds.put(R.id.ll_exam_selection_detail_toparea, 21);
        sViewsWithIds.put(R.id.fl_exam_selection_web, 22);
    }
    /**
     * Bits 0x1 to 0x200 match LiveData slots 0 to 9 in onFieldChange order; 0x400 is vm, 0x800
     * adapter, 0x1000 click and 0x2000 a full invalidation. Higher bits exist only in
     * executeBindings' local copy. The field starts with every bit set until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Attached to tvExamSelectionMasterish on a full bind and dispatches with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public FragmentExamSelectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots, indices 0 to 22, covering both the tagged views and the id-only
        // views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentExamSelectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local field slots, which matches cases 0 to 9 in
        // onFieldChange.
        super(bindingComponent, root, 10
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[15]
            , (com.google.android.material.chip.Chip) bindings[16]
            , (com.google.android.material.chip.Chip) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[22]
            , (com.welderex.widget.AppAudioPlayView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (cn.telleto.android.digitize.widgets.NoChildAutoScrollView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the binding tags read during mapping from each view that has expressions, so the
        // tags are free again once the views are in their fields.
        this.btnExamSelectionHint.setTag(null);
        this.ivExamInputSound.setTag(null);
        this.llExamSelectionDetailArrow.setTag(null);
        this.llExamSelectionDetailBottom.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvExamSelectionOption.setTag(null);
        this.tvExamMainWord.setTag(null);
        this.tvExamSelectionExample.setTag(null);
        this.tvExamSelectionMasterish.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new welderex.hub.ClickCallback(this, 2);
        mCallback26 = new welderex.hub.ClickCallback(this, 1);
        // Schedules the first full bind; until it runs, no view shows view model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2000 is part of every mask that
                // executeBindings tests, so each block runs anyway.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a derived-free 0x800 or 0x1000, counts as pending, since this
            // layout has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric ids select the variable. Any other id returns false, which tells the caller
        // this layout has no such variable and leaves all state unchanged.
        if (51 == variableId) {
            setVm((welderex.hub.FavoritesViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (7 == variableId) {
            setClick((cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable welderex.hub.FavoritesViewModel Vm) {
        // A null vm is allowed; each LiveData read then yields null and each boolean unboxes to
        // false.
        this.mVm = Vm;
        synchronized(this) {
            // 0x400 is in every vm-dependent mask, so a new vm makes the next pass re-read all ten
            // LiveData and move each observer registration over to the new vm's objects.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Only the 0x2800 block in executeBindings uses this bit, so a new adapter re-runs
            // setRecyclerAdapter without re-reading any LiveData.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // The handler is read when a click arrives, not during executeBindings, so a new one
            // takes effect for the next tap.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Any slot outside 0 to 9 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOptionList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity>>) object, fieldId);
            case 1 :
                return onChangeVmHasMaster((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmShowDetail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmQuestionMainWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmShowDetailArrow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmShowHint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmSupportsMarkAsMastered((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity>) object, fieldId);
            case 9 :
                return onChangeVmPassed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOptionList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity>> VmOptionList, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true tells the base class
        // to schedule a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasMaster(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasMaster, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionMainWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionMainWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowDetailArrow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDetailArrow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowHint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 is in the 0x26c0 mask, so a new result re-reads passed first, because result is read
     * only when passed is true.
     */
    private boolean onChangeVmResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 also falls in 0x26c0, so a change here re-runs the passed and result chain before
     * supportsMarkAsMastered is read again.
     */
    private boolean onChangeVmSupportsMarkAsMastered(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSupportsMarkAsMastered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> VmWordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 is in 0x26c0; a flip of passed re-decides whether result and supportsMarkAsMastered
     * are read at all.
     */
    private boolean onChangeVmPassed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPassed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change that arrives during this pass sets
            // fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        welderex.hub.FavoritesViewModel vm = mVm;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity> vmWordDataExample = null;
        boolean vmWordDataExampleNotNull = false;
        boolean vmPassed = false;
        boolean vmShowDetail = false;
        boolean vmQuestionMainWordNotEmpty = false;
        boolean vmQuestionMainWordEmpty = false;
        java.lang.String vmQuestionMainWord = null;
        boolean vmShowDetailArrow = false;
        boolean vmShowHint = false;
        boolean notVmShowHint = false;
        java.lang.String vmHasMasterText = null;
        android.graphics.drawable.Drawable vmHasMasterDrawable = null;
        java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity> vmOptionListValue = null;
        // 0x27ff covers full invalidation, vm and all ten LiveData bits. A change that only sets
        // 0x800 or 0x1000 skips every read here.
        if ((dirtyFlags & 0x27ffL) != 0) {

            if ((dirtyFlags & 0x2401L) != 0) {
                    androidx.lifecycle.LiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamOptionEntity>> vmOptionList = null;
                    if (vm != null) {
                        // read vm.options
                        vmOptionList = vm.getOptions();
                    }
                    // Registration runs even when vmOptionList is null, so the slot's earlier
                    // observer is dropped when the vm goes away.
                    updateLiveDataRegistration(0, vmOptionList);

                    if (vmOptionList != null) {
                        vmOptionListValue = vmOptionList.getValue();
                    }
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmHasMaster = null;
                    if (vm != null) {
                        // read vm.hasMaster
                        vmHasMaster = vm.hasMaster;
                    }
                    updateLiveDataRegistration(1, vmHasMaster);

                    // read !vm.hasMaster.getValue()
                    boolean notVmHasMaster = !androidx.databinding.ViewDataBinding.safeUnbox(vmHasMaster != null ? vmHasMaster.getValue() : null);
                if(notVmHasMaster) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }

                    // The text and drawable come from the label's own resources and context, so
                    // they follow its configuration.
                    vmHasMasterText = tvExamSelectionMasterish.getResources().getString(notVmHasMaster ? R.string.study_mark_master : R.string.study_mark_cancle);
                    vmHasMasterDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvExamSelectionMasterish.getContext(), notVmHasMaster ? R.drawable.drawable_circle_notlearn : R.drawable.drawable_circle_masterd);
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmShowDetailData = null;
                    if (vm != null) {
                        // read vm.showDetail
                        vmShowDetailData = vm.showDetail;
                    }
                    updateLiveDataRegistration(2, vmShowDetailData);

                    // read vm.showDetail.getValue()
                    vmShowDetail = androidx.databinding.ViewDataBinding.safeUnbox(vmShowDetailData != null ? vmShowDetailData.getValue() : null);
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> vmQuestionMainWordData = null;
                    if (vm != null) {
                        // read vm.word
                        vmQuestionMainWordData = vm.getWord();
                    }
                    updateLiveDataRegistration(3, vmQuestionMainWordData);

                    if (vmQuestionMainWordData != null) {
                        vmQuestionMainWord = vmQuestionMainWordData.getValue();
                    }
                    // A null word leaves vmQuestionMainWordEmpty false, so the main word is shown
                    // and the sound icon hidden. A zero-length word does the reverse.
                    if (vmQuestionMainWord != null) {
                        vmQuestionMainWordEmpty = vmQuestionMainWord.isEmpty();
                    }
                    vmQuestionMainWordNotEmpty = !vmQuestionMainWordEmpty;
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmShowDetailArrowData = null;
                    if (vm != null) {
                        // read vm.showDetailArrow
                        vmShowDetailArrowData = vm.showDetailArrow;
                    }
                    updateLiveDataRegistration(4, vmShowDetailArrowData);

                    // read vm.showDetailArrow.getValue()
                    vmShowDetailArrow = androidx.databinding.ViewDataBinding.safeUnbox(vmShowDetailArrowData != null ? vmShowDetailArrowData.getValue() : null);
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowHintField = null;
                    if (vm != null) {
                        // read vm.hintShown
                        vmShowHintField = vm.getHintShown();
                    }
                    // hintShown is LiveData in slot 5 of onFieldChange.
                    updateLiveDataRegistration(5, vmShowHintField);

                    // read vm.hintShown.getValue()
                    vmShowHint = androidx.databinding.ViewDataBinding.safeUnbox(vmShowHintField != null ? vmShowHintField.getValue() : null);
                    // read !vm.hintShown.getValue()
                    notVmShowHint = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!vmShowHint));
            }
            if ((dirtyFlags & 0x2500L) != 0) {
                    androidx.lifecycle.LiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> vmWordData = null;
                    if (vm != null) {
                        // read vm.question
                        vmWordData = vm.getQuestion();
                    }
                    updateLiveDataRegistration(8, vmWordData);

                    cn.telleto.android.digitize.pojo.ExamQuestionEntity vmWordDataValue = null;
                    if (vmWordData != null) {
                        vmWordDataValue = vmWordData.getValue();
                    }
                    if (vmWordDataValue != null) {
                        vmWordDataExample = vmWordDataValue.getExample();
                    }
                    vmWordDataExampleNotNull = vmWordDataExample != null;
                // Records the nullness of the example list as 0x20000 or 0x10000 in the local
                // flags for the example text decision below.
                if(vmWordDataExampleNotNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // The mask also holds the result and supportsMarkAsMastered bits, so a change to
            // either re-reads passed, which controls whether they are read.
            if ((dirtyFlags & 0x26c0L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmPassedData = null;
                    if (vm != null) {
                        // read vm.passed
                        vmPassedData = vm.passed;
                    }
                    updateLiveDataRegistration(9, vmPassedData);

                    // read vm.passed.getValue()
                    vmPassed = androidx.databinding.ViewDataBinding.safeUnbox(vmPassedData != null ? vmPassedData.getValue() : null);
                // 0x200000 is the only gate for reading result below.
                if(vmPassed) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        boolean vmResult = false;
        // When passed is false, result is not read and vmResult stays false. For example, passed
        // false and result true gives vmResult false.
        if ((dirtyFlags & 0x200000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmResultData = null;
                if (vm != null) {
                    // read vm.getResult()
                    vmResultData = vm.getResult();
                }
                updateLiveDataRegistration(6, vmResultData);

                vmResult = androidx.databinding.ViewDataBinding.safeUnbox(vmResultData != null ? vmResultData.getValue() : null);
        }
        // the example word is only shown when the question has at least one example
        boolean showExampleWord = (dirtyFlags & 0x20000L) != 0 && (vmWordDataExample != null ? vmWordDataExample.size() : 0) > 0;
        // Worked cases: a list of two examples sets 0x20000 and has size 2, so showExampleWord is
        // true, 0x8000 is set and the first example's word is bound. An empty list gives false and
        // an empty text. A null list sets only 0x10000 and also gives an empty text.
        if ((dirtyFlags & 0x2500L) != 0) {
            if (!vmWordDataExampleNotNull) {
                showExampleWord = false;
            }
            if(showExampleWord) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        else {
            showExampleWord = false;
        }
        // vm.passed.getValue() && vm.getResult().getValue()
        if ((dirtyFlags & 0x26c0L) != 0) {
            // Reduces vmResult to passed AND result. For example, passed true with a null result
            // value gives false and sets 0x400000.
            if (!vmPassed) {
                vmResult = false;
            }
            if(vmResult) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        else {
            vmResult = false;
        }
        java.lang.String exampleWord = null;
        // Index 0 is read only when the size check above found at least one element.
        if ((dirtyFlags & 0x8000L) != 0) {
                cn.telleto.android.digitize.pojo.ExamExampleEntity firstExample = null;
                if (vmWordDataExample != null) {
                    firstExample = androidx.databinding.ViewDataBinding.getFromList(vmWordDataExample, 0);
                }
                if (firstExample != null) {
                    exampleWord = firstExample.getWord();
                }
        }
        boolean vmSupportsMarkAsMastered = false;
        // supportsMarkAsMastered is read only when passed and result are both true, so its slot 7
        // registration is refreshed only in that case.
        if ((dirtyFlags & 0x800000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> vmSupportsMarkAsMasteredData = null;
                if (vm != null) {
                    // read vm.supportsMarkAsMastered
                    vmSupportsMarkAsMasteredData = vm.supportsMarkAsMastered;
                }
                updateLiveDataRegistration(7, vmSupportsMarkAsMasteredData);

                vmSupportsMarkAsMastered = androidx.databinding.ViewDataBinding.safeUnbox(vmSupportsMarkAsMasteredData != null ? vmSupportsMarkAsMasteredData.getValue() : null);
        }
        long exampleFlags = dirtyFlags & 0x2500L;
        // exampleText is null only when no question, vm or invalidation bit is set, and in that
        // case it is not bound.
        java.lang.String exampleText = exampleFlags != 0 ? (showExampleWord ? exampleWord : "") : null;
        long masterishFlags = dirtyFlags & 0x26c0L;
        // The mastered label is visible only when passed, result and supportsMarkAsMastered are
        // all true. For example, true, true and false hides it.
        if (masterishFlags == 0 || !vmResult) {
            vmSupportsMarkAsMastered = false;
        }

        // The hint button and the example view switch together: the button shows while hintShown
        // is false, and the example shows once it is true.
        if ((dirtyFlags & 0x2420L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.setAnimVisible(this.btnExamSelectionHint, notVmShowHint);
            welderex.hub.ViewBindingAdaptersKt.setVisibleOrInvisible(this.tvExamSelectionExample, vmShowHint);
        }
        // Listeners and the main word's font are set only on a full invalidation, which happens
        // once in the constructor here.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.btnExamSelectionHint.setOnClickListener(mCallback27);
            welderex.hub.FontTextHelper.setFont(this.tvExamMainWord, "font/oxford_learnerdict.ttf");
            this.tvExamSelectionMasterish.setOnClickListener(mCallback26);
        }
        // The sound icon and the main word are never both shown, since their flags are exact
        // opposites from the same read.
        if ((dirtyFlags & 0x2408L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.setVisibleOrGone(this.ivExamInputSound, vmQuestionMainWordEmpty);
            welderex.hub.FontTextHelper.bindText(this.tvExamMainWord, vmQuestionMainWord);
            welderex.hub.ViewBindingAdaptersKt.setVisibleOrGone(this.tvExamMainWord, vmQuestionMainWordNotEmpty);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.setAnimVisible(this.llExamSelectionDetailArrow, vmShowDetailArrow);
        }
        if ((dirtyFlags & 0x2404L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.setVisibleOrGone(this.llExamSelectionDetailBottom, vmShowDetail);
        }
        // 0x2800 means full invalidation or a new adapter; a vm change alone does not re-attach
        // the adapter.
        if ((dirtyFlags & 0x2800L) != 0) {

            welderex.hub.DataBindingAdapters.setRecyclerAdapter(this.rvExamSelectionOption, adapter);
        }
        // Within one pass, the adapter block above runs first, so the option list goes to the
        // adapter that is current at that point.
        if ((dirtyFlags & 0x2401L) != 0) {

            welderex.hub.DataBindingAdapters.setRefreshList(this.rvExamSelectionOption, vmOptionListValue);
        }
        if (exampleFlags != 0) {

            welderex.hub.FontTextHelper.bindText(this.tvExamSelectionExample, exampleText);
        }
        if (masterishFlags != 0) {

            welderex.hub.ViewBindingAdaptersKt.setVisibleOrGone(this.tvExamSelectionMasterish, vmSupportsMarkAsMastered);
        }
        // The drawable and the text come from the same hasMaster read, so they always change
        // together.
        if ((dirtyFlags & 0x2402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(tvExamSelectionMasterish, vmHasMasterDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvExamSelectionMasterish, vmHasMasterText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallback in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // mark or unmark the current word as mastered
                cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickHandler click = mClick;
                // Clicks with no handler set are ignored. The action goes to the fragment's own
                // view model, cast to FavoritesViewModel, not to mVm.
                if (click != null) {
                    cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment fragment = click.getFragment();
                    ((welderex.hub.FavoritesViewModel) fragment.getViewModel()).toggleFamiliar(new cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionToggle(fragment));
                }
                    break;
            }
            case 2: {
                // show the hint
                cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickHandler click = mClick;
                // Also reads the view model through the fragment, not through mVm, and does
                // nothing if no handler is set.
                if (click != null) {
                    welderex.hub.FavoritesViewModel vm = (welderex.hub.FavoritesViewModel) click.getFragment().getViewModel();
                    // Setting hintShown fires slot 5. That hides the hint button and shows the
                    // example view.
                    vm.getHintShown().setValue(java.lang.Boolean.TRUE);
                }
                    break;
            }
        }
    }
}
