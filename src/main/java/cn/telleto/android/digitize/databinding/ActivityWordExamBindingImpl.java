/*
 * Implements the word exam screen's bindings by recording changed inputs as bits in mDirtyFlags
 * and applying only the affected view updates on the next binding pass. Setters and the LiveData
 * or ObservableInt change callbacks set bits under the object's lock and request a rebind.
 * executeBindings takes and clears the mask, reads values from the LearningSession, registers
 * observers on its observables, and pushes the results into the page counter, the night cover, the
 * pager and the included progress bar binding. Clicks on the exit and setting icons return through
 * OnClickCallback into _internalCallbackOnClick, which reads mClick at the moment of the click.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;
import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ExamQuizInfo;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi;

import welderex.hub.ExamQuizPagerAdapter;
import welderex.hub.LearningSession;
import welderex.hub.OnClickCallback;
import welderex.hub.ViewBindingAdaptersKt;
import welderex.hub.ViewPagerBindings;

import java.util.List;

public class ActivityWordExamBindingImpl extends ActivityWordExamBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots in all. Slot 1 (flExamTop) hosts an included
        // layout_study_progress_bar, and that layout's binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_study_progress_bar"},
            new int[] {7},
            new int[] {R.layout.layout_study_progress_bar});
        // Slots 8 and 9 are views found by id only, with no bound expressions, which is why the
        // constructor leaves their tags alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_exam_guide_content, 8);
        sViewsWithIds.put(R.id.iv_exam_guide, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LayoutStudyProgressBarBinding mboundView1;
    // variables
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;

    public ActivityWordExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-element array of views and
        // included bindings, indexed by the slots set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWordExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching local field ids 0 to 4 in onFieldChange.
        // Each cast relies on the layout putting that view type at that index.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[5]
            );
        // Clears the tags used to locate each bound view, now that direct references are held.
        this.flExamNightCover.setTag(null);
        this.flExamTop.setTag(null);
        this.ivExamExit.setTag(null);
        this.ivExamSetting.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutStudyProgressBarBinding) bindings[7];
        // Registering the included binding as contained ties its pending work and lifecycle to
        // this binding.
        setContainedBinding(this.mboundView1);
        this.tvExamPage.setTag(null);
        this.vpExamPages.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickCallback(this, 2);
        mCallback9 = new OnClickCallback(this, 1);
        // Marks everything dirty so the first pass applies all values, including the click
        // listeners, which are only set under flag 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x100 alone satisfies every
                // mask tested in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The included progress bar binding is invalidated as well, so both refresh in the same
        // pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, which tells the caller the variable does not
        // belong to this layout. A value of the wrong type for a known id fails with
        // ClassCastException.
        if (51 == variableId) {
            setVm((LearningSession) variable);
        }
        else if (1 == variableId) {
            setAdapter((ExamQuizPagerAdapter) variable);
        }
        else if (7 == variableId) {
            setClick((WordExamActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LearningSession Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is part of every session-derived mask in executeBindings, so a new session
            // rereads all of its observables and moves the observer registrations to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ExamQuizPagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable WordExamActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x80, because the handler is read from mClick
            // when a click arrives, so setting it needs no view update.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding's LiveData observers follow the same
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. The return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettingInfoObs((MutableLiveData<ExamSettingInfo>) object, fieldId);
            case 1 :
                return onChangeVmExamPhase((ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmQuestionEntities((MutableLiveData<List<ExamQuizInfo>>) object, fieldId);
            case 3 :
                return onChangeVmCurPos((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeVmNewWordsPhase((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettingInfoObs(MutableLiveData<ExamSettingInfo> VmSettingInfoObs, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the slot dirty; other property ids are
        // ignored. The four handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExamPhase(ObservableInt VmExamPhase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionEntities(MutableLiveData<List<ExamQuizInfo>> VmQuestionEntities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurPos(MutableLiveData<Integer> VmCurPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNewWordsPhase(MutableLiveData<Boolean> VmNewWordsPhase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LearningSession vm = mVm;
        ExamQuizPagerAdapter adapter = mAdapter;
        MutableLiveData<ExamSettingInfo> vmSettingInfoObs = null;
        ExamSettingInfo vmSettingInfoObsGetValue = null;
        boolean vmSettingInfoObsGetValueGetNightMode = false;
        ObservableInt vmExamPhase = null;
        int vmExamPhaseGet = 0;
        List<Integer> vmExamSettingOne = null;
        int vmExamSettingZero = 0;
        boolean vmExamSettingContains3 = false;
        boolean vmExamSettingContains4 = false;
        boolean vmExamSettingContains5 = false;
        MutableLiveData<List<ExamQuizInfo>> vmQuestionEntities = null;
        List<ExamQuizInfo> vmQuizListGetValue = null;
        int vmQuizListGetValueSize = 0;
        MutableLiveData<Integer> vmCurPos = null;
        Integer vmCurPosGetValue = null;
        String vmCurPosGetValueTvExamPageAndroidStringCardPageVmCurPosGetValueVmQuizListGetValueSize1 = null;
        MutableLiveData<Boolean> vmNewWordsPhase = null;
        Boolean vmNewWordsPhaseGetValue = null;

        // 0x13f covers flags 0 to 5 plus 0x100, which are every flag whose values are read in this
        // block.
        if ((dirtyFlags & 0x13fL) != 0) {

            // 0x121 means examSetting changed, a new session was set, or a full invalidation
            // happened.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (vm != null) {
                        // read vm.examSetting
                        vmSettingInfoObs = vm.getExamSetting();
                    }
                // Registering on every pass moves observation to the current LiveData, and a null
                // value drops the observer on slot 0.
                updateLiveDataRegistration(0, vmSettingInfoObs);

                if (vmSettingInfoObs != null) {
                    // read vm.examSetting.getValue()
                    vmSettingInfoObsGetValue = vmSettingInfoObs.getValue();
                }

                if (vmSettingInfoObsGetValue != null) {
                    // read vm.examSetting.getValue().getNightMode()
                    vmSettingInfoObsGetValueGetNightMode = vmSettingInfoObsGetValue.getNightMode();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (vm != null) {
                        // read vm.pageMode
                        vmExamPhase = vm.getPageMode();
                    }
                updateRegistration(1, vmExamPhase);

                if (vmExamPhase != null) {
                    // read vm.pageMode.get()
                    vmExamPhaseGet = vmExamPhase.get();
                }
            }
            // 0x120 fires only on a new session or a full invalidation. The quiz settings come
            // from StudyPlanApi rather than an observable, so later changes to them are not picked
            // up until one of those happens.
            if ((dirtyFlags & 0x120L) != 0) {

                    if (vm != null) {
                        // read vm.uwid
                        String vmUwid = vm.getCurrentUwid();
                        // last quiz type chosen for this word list
                        vmExamSettingZero = ((Number) kotlin.collections.CollectionsKt.last(StudyPlanApi.Companion.getExamQuizSettings(vmUwid))).intValue();
                        vmExamSettingOne = StudyPlanApi.Companion.getExamQuizSettings(vm.getCurrentUwid());
                    }

                    if (vmExamSettingOne != null) {
                        // Each flag is true only if the settings list contains that quiz type, and
                        // all stay false when vm is null.
                        vmExamSettingContains3 = vmExamSettingOne.contains(3);
                        vmExamSettingContains5 = vmExamSettingOne.contains(5);
                        vmExamSettingContains4 = vmExamSettingOne.contains(4);
                    }
            }
            // 0x12c combines quizList (0x4) and currentIndex (0x8) with the session and
            // full-invalidation flags, because the page text depends on both.
            if ((dirtyFlags & 0x12cL) != 0) {

                    if (vm != null) {
                        // read vm.quizList
                        vmQuestionEntities = vm.getQuizList();
                        // read vm.currentIndex
                        vmCurPos = vm.getCurrentIndex();
                    }
                updateLiveDataRegistration(2, vmQuestionEntities);
                updateLiveDataRegistration(3, vmCurPos);

                if (vmQuestionEntities != null) {
                    // read vm.quizList.getValue()
                    vmQuizListGetValue = vmQuestionEntities.getValue();
                }
                if (vmCurPos != null) {
                    // read vm.currentIndex.getValue()
                    vmCurPosGetValue = vmCurPos.getValue();
                }

                if (vmQuizListGetValue != null) {
                    // read vm.quizList.getValue().size()
                    vmQuizListGetValueSize = vmQuizListGetValue.size();
                }

                // safeUnbox maps a null index to 0.
                int vmCurPosGetValueUnboxed = ViewDataBinding.safeUnbox(vmCurPosGetValue);
                // The string receives the index plus one and the list size minus one. For example,
                // currentIndex 0 with 11 quizzes passes 1 and 10, and a null list with a null
                // index passes 1 and -1.
                vmCurPosGetValueTvExamPageAndroidStringCardPageVmCurPosGetValueVmQuizListGetValueSize1 = tvExamPage.getResources().getString(R.string.card_page, Integer.valueOf(vmCurPosGetValueUnboxed + 1), Integer.valueOf(vmQuizListGetValueSize - 1));
            }
            // 0x130 means studyNew changed, a new session was set, or a full invalidation
            // happened. A null LiveData or value reaches setShowOne as null.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (vm != null) {
                        // read vm.studyNew
                        vmNewWordsPhase = vm.getStudyNew();
                    }
                updateLiveDataRegistration(4, vmNewWordsPhase);

                if (vmNewWordsPhase != null) {
                    // read vm.studyNew.getValue()
                    vmNewWordsPhaseGetValue = vmNewWordsPhase.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            ViewBindingAdaptersKt.setVisible(this.flExamNightCover, vmSettingInfoObsGetValueGetNightMode);
        }
        // Listeners are attached only on a full invalidation, because the two OnClickCallback
        // objects stay the same for the life of the binding.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivExamExit.setOnClickListener(mCallback9);
            this.ivExamSetting.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // These four setters share the 0x120 condition with the settings reads above, so they
            // always receive the values computed in the same pass.
            this.mboundView1.setLastPhase(vmExamSettingZero);
            this.mboundView1.setShowFive(vmExamSettingContains5);
            this.mboundView1.setShowFour(vmExamSettingContains4);
            this.mboundView1.setShowThree(vmExamSettingContains3);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.mboundView1.setPhase(vmExamPhaseGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            this.mboundView1.setShowOne(vmNewWordsPhaseGetValue);
        }
        if ((dirtyFlags & 0x12cL) != 0) {
            TextViewBindingAdapter.setText(this.tvExamPage, vmCurPosGetValueTvExamPageAndroidStringCardPageVmCurPosGetValueVmQuizListGetValueSize1);
        }
        // Runs when the adapter changes or on a full invalidation, and a null adapter is passed
        // through as is.
        if ((dirtyFlags & 0x140L) != 0) {
            ViewPagerBindings.setPagerAdapter(this.vpExamPages, adapter);
        }
        // Runs the included binding's pending work after its setters above, so it shows the values
        // from this pass.
        executeBindingsOn(mboundView1);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        WordExamActivity.ClickHandler click = mClick;

        // A null handler makes both clicks do nothing.
        clickJavaLangObjectNull = (click) != (null);
        switch (sourceId) {
            case 1: {
                if (clickJavaLangObjectNull) {

                    WordExamActivity clickActivity = click.getActivity();

                    clickActivity.confirmExit();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {

                    WordExamActivity clickActivity = click.getActivity();

                    // The dialog is cast to ExamSettingBottomDialog and filled with the saved
                    // setting and the session's uwid before it is shown.
                    ExamSettingBottomDialog settingDialog = (ExamSettingBottomDialog) clickActivity.getSettingDialog();
                    ExamSettingInfo info = clickActivity.getViewModel().loadExamSetting();
                    // String.valueOf turns a null uwid into the text "null" rather than throwing.
                    String uwid = String.valueOf(((LearningSession) clickActivity.getViewModel()).getCurrentUwid());
                    settingDialog.getBinding().setInfo(info);
                    settingDialog.setPageKey(uwid);
                    int defLang = info.getDefLang();
                    // defLang 7 checks the Cn chip and 8 checks the En chip; any other value
                    // leaves both chip states unchanged.
                    if (defLang != 7) {
                        if (defLang == 8) {
                            settingDialog.getBinding().chipExamLangEn.setChecked(true);
                        }
                    } else {
                        settingDialog.getBinding().chipExamLangCn.setChecked(true);
                    }
                    settingDialog.show();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.examSetting
        flag 1 (0x2L): vm.pageMode
        flag 2 (0x4L): vm.quizList
        flag 3 (0x8L): vm.currentIndex
        flag 4 (0x10L): vm.studyNew
        flag 5 (0x20L): vm
        flag 6 (0x40L): adapter
        flag 7 (0x80L): click
        flag 8 (0x100L): null
    flag mapping end*/
}
