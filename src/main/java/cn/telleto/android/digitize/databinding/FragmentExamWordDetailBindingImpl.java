/*
 * Binds FavoritesViewModel state to the exam word detail views through a bit set of dirty flags.
 * Setters and LiveData change callbacks only set bits and request a rebind. executeBindings later
 * takes and clears the bits under a lock and rereads only the LiveData whose own bit, the vm bit
 * or the full-refresh bit is set. It then re-registers observers on that LiveData and pushes text,
 * visibility, fonts, adapters and lists onto the views. Bits 0x1 to 0x20 track the six LiveData
 * slots, 0x40 to 0x100 the three variables, and 0x200 a full refresh requested by invalidateAll.
 */
package cn.telleto.android.digitize.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.ExamExampleEntity;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;

import welderex.hub.DataBindingAdapters;
import welderex.hub.FavoritesViewModel;
import welderex.hub.FontTextHelper;
import welderex.hub.ViewBindingAdaptersKt;

import java.util.List;

public class FragmentExamWordDetailBindingImpl extends FragmentExamWordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_exam_detail is found by its id, at slot 11; every other bound view is located
        // through its binding tag. For this reason the constructor clears tags on all views except
        // tvExamDetail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_exam_detail, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView10;

    public FragmentExamWordDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, indices 0 to 11, from the root view, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentExamWordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, matching localFieldId 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once each view is captured. tvExamDetail is skipped because it
        // was found by id, not by tag.
        this.linearLayout2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.rvWordPron.setTag(null);
        this.textView2.setTag(null);
        this.tvPosWord.setTag(null);
        this.tvWordEndef.setTag(null);
        this.tvWordKey.setTag(null);
        this.tvWordPhrase.setTag(null);
        this.tvWordProp.setTag(null);
        this.tvWordSymbol.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so invalidateAll replaces the
        // all-ones initial flags with just 0x200 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings. One full pass therefore
                // rereads all LiveData and reapplies adapters and lists, and it is the only case
                // that applies the fonts.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 51, 14 and 32 select vm, exampleAdapter and pronAdapter. Any other id
        // returns false, so the caller can tell this layout has no such variable.
        if (51 == variableId) {
            setVm((FavoritesViewModel) variable);
        }
        else if (14 == variableId) {
            setExampleAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (32 == variableId) {
            setPronAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FavoritesViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is included in every LiveData mask, so a new view model makes the next pass
            // reread and re-register all six LiveData from it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setExampleAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ExampleAdapter) {
        this.mExampleAdapter = ExampleAdapter;
        synchronized(this) {
            // 0x80 only drives setRecyclerAdapter on the example list and leaves the other views
            // untouched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPronAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter PronAdapter) {
        this.mPronAdapter = PronAdapter;
        synchronized(this) {
            // 0x100 only drives setRecyclerAdapter on rvWordPron.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings:
        // 0 showPos, 1 definition, 2 isPhrVerb, 3 question, 4 examples, 5 collocation. An unknown
        // slot returns false, meaning nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPosListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmQuestionDefWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPosVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmWordData((androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity>) object, fieldId);
            case 4 :
                return onChangeVmQuestionExampleList((androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>>) object, fieldId);
            case 5 :
                return onChangeVmQuestionExampleWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPosListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPosListVisible, int fieldId) {
        // Only fieldId 0 marks a change. Each handler below follows the same pattern with its own
        // bit, 0x2 through 0x20 in slot order.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionDefWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionDefWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPosVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPosVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWordData(androidx.lifecycle.MutableLiveData<cn.telleto.android.digitize.pojo.ExamQuestionEntity> VmWordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleList(androidx.lifecycle.MutableLiveData<java.util.List<cn.telleto.android.digitize.pojo.ExamExampleEntity>> VmQuestionExampleList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQuestionExampleWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuestionExampleWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed inside the lock. A change that arrives during this pass then
        // sets fresh bits and leads to another pass instead of being cleared with this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoritesViewModel vm = mVm;
        RecyclerView.Adapter exampleAdapter = mExampleAdapter;
        RecyclerView.Adapter pronAdapter = mPronAdapter;
        LiveData<Boolean> vmPosListVisible = null;
        boolean vmPosListVisibleGetValue = false;
        LiveData<String> vmQuestionDefWord = null;
        String vmQuestionDefWordGetValue = null;
        LiveData<Boolean> vmPosVisible = null;
        boolean vmPosVisibleGetValue = false;
        LiveData<ExamQuestionEntity> vmWordData = null;
        ExamQuestionEntity vmWordDataGetValue = null;
        String vmWordDataPos = null;
        String vmWordDataPhrase = null;
        String vmWordDataWord = null;
        String vmWordDataSymbol = null;
        List<DictWord.DictPronounce> vmWordDataPron = null;
        int vmWordDataPosVisibility = 0;
        int vmWordDataPhraseVisibility = 0;
        LiveData<List<ExamExampleEntity>> vmQuestionExampleList = null;
        List<ExamExampleEntity> vmQuestionExampleListGetValue = null;
        boolean vmQuestionExampleListNotEmpty = false;
        LiveData<String> vmQuestionExampleWord = null;
        String vmQuestionExampleWordGetValue = null;
        boolean vmQuestionExampleWordNotNull = false;

        // 0x27f is the union of the six LiveData bits, the vm bit and the full-refresh bit. When
        // none of them is set, no LiveData is read and the locals keep their null, false or 0
        // defaults.
        if ((dirtyFlags & 0x27fL) != 0) {

            if ((dirtyFlags & 0x241L) != 0) {
                    if (vm != null) {
                        // read vm.showPos
                        vmPosListVisible = vm.getShowPos();
                    }
                    // With a null vm the LiveData stays null, and registering null drops any
                    // observer held in slot 0. Updates for that slot resume only once a view model
                    // is set again.
                    updateLiveDataRegistration(0, vmPosListVisible);

                    // safeUnbox turns a missing or null Boolean into false, so with no view model
                    // tvPosWord is passed false.
                    vmPosListVisibleGetValue = ViewDataBinding.safeUnbox(vmPosListVisible != null ? vmPosListVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x242L) != 0) {
                    if (vm != null) {
                        // read vm.definition
                        vmQuestionDefWord = vm.getDefinition();
                    }
                    updateLiveDataRegistration(1, vmQuestionDefWord);

                    if (vmQuestionDefWord != null) {
                        vmQuestionDefWordGetValue = vmQuestionDefWord.getValue();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    if (vm != null) {
                        // read vm.isPhrVerb
                        vmPosVisible = vm.isPhrVerb();
                    }
                    updateLiveDataRegistration(2, vmPosVisible);

                    vmPosVisibleGetValue = ViewDataBinding.safeUnbox(vmPosVisible != null ? vmPosVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                    if (vm != null) {
                        // read vm.question
                        vmWordData = vm.getQuestion();
                    }
                    updateLiveDataRegistration(3, vmWordData);

                    if (vmWordData != null) {
                        vmWordDataGetValue = vmWordData.getValue();
                    }

                    // A null question leaves all five fields null. The word views then get null
                    // text, and the pronunciation list is refreshed with null.
                    if (vmWordDataGetValue != null) {
                        vmWordDataPos = vmWordDataGetValue.getPos();
                        vmWordDataPhrase = vmWordDataGetValue.getPhrase();
                        vmWordDataWord = vmWordDataGetValue.getWord();
                        vmWordDataSymbol = vmWordDataGetValue.getSymbol();
                        vmWordDataPron = vmWordDataGetValue.getPron();
                    }

                    // TextUtils.isEmpty is true for null and for "". For example, pos "" gives
                    // View.GONE for textView2, while pos "n" gives View.VISIBLE.
                    boolean vmWordDataPosNotEmpty = !TextUtils.isEmpty(vmWordDataPos);
                    boolean vmWordDataPhraseNotEmpty = !TextUtils.isEmpty(vmWordDataPhrase);
                if ((dirtyFlags & 0x248L) != 0) {
                    dirtyFlags |= vmWordDataPosNotEmpty ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x248L) != 0) {
                    dirtyFlags |= vmWordDataPhraseNotEmpty ? 0x2000L : 0x1000L;
                }

                    // show pos and phrase only when they have text
                    vmWordDataPosVisibility = vmWordDataPosNotEmpty ? View.VISIBLE : View.GONE;
                    vmWordDataPhraseVisibility = vmWordDataPhraseNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x250L) != 0) {
                    if (vm != null) {
                        // read vm.examples
                        vmQuestionExampleList = vm.getExamples();
                    }
                    updateLiveDataRegistration(4, vmQuestionExampleList);

                    if (vmQuestionExampleList != null) {
                        vmQuestionExampleListGetValue = vmQuestionExampleList.getValue();
                    }

                    // A null list counts as size 0. A list of two entries gives true; an empty or
                    // null list gives false, which is later passed to setVisible for
                    // linearLayout2.
                    vmQuestionExampleListNotEmpty = (vmQuestionExampleListGetValue != null ? vmQuestionExampleListGetValue.size() : 0) > 0;
            }
            if ((dirtyFlags & 0x260L) != 0) {
                    if (vm != null) {
                        // read vm.collocation
                        vmQuestionExampleWord = vm.getCollocation();
                    }
                    updateLiveDataRegistration(5, vmQuestionExampleWord);

                    if (vmQuestionExampleWord != null) {
                        vmQuestionExampleWordGetValue = vmQuestionExampleWord.getValue();
                    }

                    // An empty collocation string still yields true; only a null value yields
                    // false for tvWordProp.
                    vmQuestionExampleWordNotNull = vmQuestionExampleWordGetValue != null;
            }
        }
        // View updates run only after all reads, so every view receives values computed from the
        // same snapshot of flags.
        if ((dirtyFlags & 0x250L) != 0) {
                ViewBindingAdaptersKt.setVisible(this.linearLayout2, vmQuestionExampleListNotEmpty);
                DataBindingAdapters.setRefreshList(this.mboundView10, vmQuestionExampleListGetValue);
        }
        // List content and adapter are applied in separate blocks. A new list marks 0x10 and a new
        // adapter marks 0x80, so either can change without redoing the other.
        if ((dirtyFlags & 0x280L) != 0) {
                DataBindingAdapters.setRecyclerAdapter(this.mboundView10, exampleAdapter);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                DataBindingAdapters.setRecyclerAdapter(this.rvWordPron, pronAdapter);
        }
        // Pos text goes to both textView2 and tvPosWord, but their visibility comes from different
        // sources. textView2 takes it first from pos emptiness here and then from isPhrVerb below,
        // while tvPosWord takes it from showPos.
        if ((dirtyFlags & 0x248L) != 0) {
                DataBindingAdapters.setRefreshList(this.rvWordPron, vmWordDataPron);
                FontTextHelper.bindText(this.textView2, vmWordDataPos);
                this.textView2.setVisibility(vmWordDataPosVisibility);
                FontTextHelper.bindText(this.tvPosWord, vmWordDataPos);
                FontTextHelper.bindText(this.tvWordKey, vmWordDataWord);
                TextViewBindingAdapter.setText(this.tvWordPhrase, vmWordDataPhrase);
                this.tvWordPhrase.setVisibility(vmWordDataPhraseVisibility);
                FontTextHelper.bindText(this.tvWordSymbol, vmWordDataSymbol);
        }
        // Fonts are applied only on a full refresh (0x200), so setting vm or an adapter alone does
        // not reapply them.
        if ((dirtyFlags & 0x200L) != 0) {
                FontTextHelper.bindFont(this.textView2, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvPosWord, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvWordEndef, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvWordKey, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvWordPhrase, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvWordProp, "font/oxford_learnerdict.ttf");
                FontTextHelper.bindFont(this.tvWordSymbol, "font/oxford_learnerdict.ttf");
        }
        if ((dirtyFlags & 0x244L) != 0) {
                // This call runs after the pos-emptiness setVisibility above in the same pass, so
                // when both bits are dirty it is the last visibility call on textView2.
                ViewBindingAdaptersKt.setVisible(this.textView2, vmPosVisibleGetValue);
        }
        if ((dirtyFlags & 0x241L) != 0) {
                ViewBindingAdaptersKt.setVisible(this.tvPosWord, vmPosListVisibleGetValue);
        }
        if ((dirtyFlags & 0x242L) != 0) {
                FontTextHelper.bindText(this.tvWordEndef, vmQuestionDefWordGetValue);
        }
        // Text and visibility both come from the same collocation value, so a null value is bound
        // as text and also passed as false to setVisible.
        if ((dirtyFlags & 0x260L) != 0) {
                FontTextHelper.bindText(this.tvWordProp, vmQuestionExampleWordGetValue);
                ViewBindingAdaptersKt.setVisible(this.tvWordProp, vmQuestionExampleWordNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
