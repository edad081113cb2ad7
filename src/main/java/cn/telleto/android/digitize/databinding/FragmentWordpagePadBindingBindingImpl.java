/*
 * Binds a word-page layout to a WordSearchViewModel2 and sends its button taps to a
 * WordPagePadFragment.PagerActions handler. Ten LiveData registrations each own one bit of
 * mDirtyFlags. setVm, setClick, invalidateAll and any change in an observed LiveData add bits, and
 * executeBindings reads and clears the whole set in one step. executeBindings turns those bits
 * into derived state bits, works out visibility, clickability, drawables and tint colours, and
 * writes only the views whose inputs changed. Seven ClickCallback listeners are created in the
 * constructor and attached on the first full rebind; they route taps into
 * _internalCallbackOnClick, which picks navigation, paging, favourites or the settings dialog by
 * number.
 */
package cn.telleto.android.digitize.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.base.AppBaseDialogFragment;

import welderex.hub.ClickCallback;
import welderex.hub.DialogHelper;
import welderex.hub.Event;
import welderex.hub.FavoriteRepository;
import welderex.hub.PadSettingsDoneLambda;
import welderex.hub.ViewBindingAdaptersKt;
import welderex.hub.WordPageDismissHandler;
import welderex.hub.WordPagePadRefresher;
import welderex.hub.WordSearchViewModel2;

/**
 * Implements ClickCallback.OnClickCallback so the seven view listeners can report taps back here
 * by number. Bound state lives in mDirtyFlags plus the inherited mVm, mClick and mAdapter fields.
 */
public class FragmentWordpagePadBindingBindingImpl extends FragmentWordpagePadBindingBinding implements ClickCallback.OnClickCallback {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views reached only by resource ID, with no binding expression of their own, mapped to
     * binding slots 11 through 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The other slots, 0 to 10, are filled from the views marked in the layout itself, so
        // these five indexes must not collide with them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_activity_main_container, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.ll_word_page_guide, 13);
        sViewsWithIds.put(R.id.probationViewStub, 14);
        sViewsWithIds.put(R.id.iv_base_guide, 15);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x2000.
     * Bits 0x1 to 0x200 belong to LiveData slots 0 to 9 in onFieldChange order, 0x400 to the view
     * model, 0x1000 to the click handler and 0x2000 to a full rebind. Higher bits are set only on
     * the local copy inside executeBindings. Every access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Visible only while the page-switch buttons are hidden; a tap pops the parent fragment's back
     * stack (callback 1).
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Visible only in page mode; a tap opens the view model's preWord (callback 2), and it is
     * tinted grey while enablePrevious is false.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Visible only in page mode; a tap opens the view model's nextWord (callback 3), and it is
     * tinted grey while enableNext is false.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Visible whenever the data-load status content is anything but 3, including when no status
     * exists.
     */
    @NonNull
    private final LinearLayout mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback35;
    /**
     * Attached to nextWordView together with a clickable flag, so its taps only arrive while
     * enableNext is true.
     */
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback34;

    /**
     * mapBindings walks the inflated tree and fills 16 slots, indexes 0 to 15, which the private
     * constructor then casts to their view types.
     */
    public FragmentWordpagePadBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentWordpagePadBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 reserves one observer slot per LiveData, matching localFieldId 0 to 9 in
        // onFieldChange. Each cast must match the view type at that index in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 10
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[14])
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (ViewPager2) bindings[12]
            , (ImageView) bindings[9]
            );
        // setTag(null) clears the marker tags that mapBindings used to find these views.
        this.flBaseGuideContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.nextWordView.setTag(null);
        this.preWordView.setTag(null);
        // Links the stub's future nested binding to this one, so executeBindings can run it once
        // the stub inflates.
        this.probationViewStub.setContainingBinding(this);
        this.scbStateView.setTag(null);
        this.toolbarRightContainer.setTag(null);
        this.webSettingView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback35 = new ClickCallback(this, 5);
        // Each listener carries the number passed to its ClickCallback, and that number selects
        // the case in _internalCallbackOnClick: 31 is 1, 32 is 2, 33 is 3, 34 is 4, 35 is 5, 36 is
        // 6, 37 is 7.
        mCallback36 = new ClickCallback(this, 6);
        mCallback32 = new ClickCallback(this, 2);
        mCallback31 = new ClickCallback(this, 1);
        mCallback37 = new ClickCallback(this, 7);
        mCallback33 = new ClickCallback(this, 3);
        mCallback34 = new ClickCallback(this, 4);
        // Schedules the first full bind. The listeners must already exist at this point, because
        // that pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2000 is part of every mask
                // tested in executeBindings. Example: 0x2000 & 0x2401 is nonzero, so the
                // load-status branch runs, and so does every other branch.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count; a pending change inside the stub's nested binding
        // does not make this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 51, 1 and 7 map to vm, adapter and click. Any other id changes nothing and returns
        // false, which tells the caller the variable is not part of this layout.
        boolean variableSet = true;
        if (51 == variableId) {
            setVm((WordSearchViewModel2) variable);
        }
        else if (1 == variableId) {
            setAdapter((FragmentStateAdapter) variable);
        }
        else if (7 == variableId) {
            setClick((WordPagePadFragment.PagerActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable WordSearchViewModel2 Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x400 appears in every LiveData branch mask, so a new view model makes the next pass
            // fetch and re-register its LiveData. With null, each lookup yields null and the
            // derived values fall back to false, 0 or null.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable FragmentStateAdapter Adapter) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mAdapter = Adapter;
    }
    @Override
    public void setClick(@Nullable WordPagePadFragment.PagerActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x1000 is in no mask tested by executeBindings, so a new handler changes no view.
            // The listeners read mClick at tap time, so the new handler takes effect on the next
            // tap.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slots
        // 1 and 9 both watch getEnablePrevious, and slots 3 and 7 both watch getEnableNext, so one
        // change to either LiveData sets two bits. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataLoadStatus((MutableLiveData<Event<Integer>>) object, fieldId);
            case 1 :
                return onChangeVmLeftBtnState((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmScbStatus((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmHasNextWord((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmInPageMode((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeVmDetailPageStyle((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeVmGuideStatus((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmRightBtnState((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeVmShowRightView((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeVmHasPreWord((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataLoadStatus(MutableLiveData<Event<Integer>> VmDataLoadStatus, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks slot 0 dirty with bit
        // 0x1. Any other fieldId returns false and schedules nothing. The handlers below follow
        // the same rule for bits 0x2 to 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeftBtnState(MutableLiveData<Boolean> VmLeftBtnState, int fieldId) {
        // Bit 0x2 re-runs the enablePrevious lookup that drives preWordView's tint and
        // clickability.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmScbStatus(MutableLiveData<Boolean> VmScbStatus, int fieldId) {
        // Bit 0x4 re-runs the collect-state lookup that picks the star drawable and its tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasNextWord(MutableLiveData<Boolean> VmHasNextWord, int fieldId) {
        // Bit 0x8 re-runs the enableNext lookup behind mboundView3's tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInPageMode(MutableLiveData<Boolean> VmInPageMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetailPageStyle(MutableLiveData<Integer> VmDetailPageStyle, int fieldId) {
        // Bit 0x20 appears in the masks of every tinted view, because their colours are rebuilt
        // whenever the style changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGuideStatus(MutableLiveData<Boolean> VmGuideStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRightBtnState(MutableLiveData<Boolean> VmRightBtnState, int fieldId) {
        // Bit 0x80 re-runs the enableNext lookup that drives nextWordView's tint and clickability.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRightView(MutableLiveData<Boolean> VmShowRightView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasPreWord(MutableLiveData<Boolean> VmHasPreWord, int fieldId) {
        // Bit 0x200 re-runs the enablePrevious lookup behind mboundView2's tint.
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
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // the views are being written sets fresh bits in mDirtyFlags and gets its own pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WordSearchViewModel2 vm = mVm;
        boolean scbStatus;
        boolean inPageMode;
        boolean notInPageMode;
        boolean guideStatus;
        boolean rightBtnState;
        boolean leftBtnState;
        boolean noNextWord;
        Drawable scbDrawable;
        boolean loadStatusNotThree;
        boolean noPreWord;
        boolean showRightView;
        // 0x27ff covers the ten LiveData bits, the view-model bit 0x400 and the full-rebind bit
        // 0x2000. A pass triggered only by setClick (0x1000) skips every lookup, leaves the locals
        // false, 0 or null, and writes no view.
        if ((dirtyFlags & 0x27ffL) != 0L) {
            if ((dirtyFlags & 0x2401L) != 0L) {
                LiveData dataLoadStatus;
                if (vm != null) {
                    dataLoadStatus = vm.getDataLoadStatus();
                } else {
                    dataLoadStatus = null;
                }
                updateLiveDataRegistration(0, dataLoadStatus);
                Event dataLoadStatusValue;
                if (dataLoadStatus != null) {
                    dataLoadStatusValue = (Event) dataLoadStatus.getValue();
                } else {
                    dataLoadStatusValue = null;
                }
                // safeUnbox turns a null LiveData, Event or content into 0. Example: content 3
                // gives false and hides the flag for mboundView5; content 2, no status, or no view
                // model gives true.
                if (ViewDataBinding.safeUnbox(dataLoadStatusValue != null ? (Integer) dataLoadStatusValue.getContent() : null) != 3) {
                    loadStatusNotThree = true;
                } else {
                    loadStatusNotThree = false;
                }
            } else {
                loadStatusNotThree = false;
            }
            // 0x2422 re-reads enablePrevious when its own slot, the view model, a full rebind or
            // the detail page style changed, because preWordView's enabled colour comes from the
            // style block below.
            long leftBtnMask = dirtyFlags & 0x2422L;
            if (leftBtnMask != 0L) {
                LiveData leftBtnStateData;
                if (vm != null) {
                    leftBtnStateData = vm.getEnablePrevious();
                } else {
                    leftBtnStateData = null;
                }
                updateLiveDataRegistration(1, leftBtnStateData);
                leftBtnState = ViewDataBinding.safeUnbox(leftBtnStateData != null ? (Boolean) leftBtnStateData.getValue() : null);
                if (leftBtnMask != 0L) {
                    // true sets 0x800000, which asks the style block for preWordView's enabled
                    // colour. false sets 0x400000, which that block ignores, so the grey is picked
                    // later.
                    if (leftBtnState) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                leftBtnState = false;
            }
            long scbMask = dirtyFlags & 0x2424L;
            if (scbMask != 0L) {
                LiveData scbStatusData;
                if (vm != null) {
                    scbStatusData = vm.getWordCollectState();
                } else {
                    scbStatusData = null;
                }
                updateLiveDataRegistration(2, scbStatusData);
                // A null value counts as not collected.
                scbStatus = ViewDataBinding.safeUnbox(scbStatusData != null ? (Boolean) scbStatusData.getValue() : null);
                if (scbMask != 0L) {
                    if (scbStatus) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x2404L) != 0L) {
                    // Sets bit 0x8000000 or 0x4000000 by collect state for the drawable step
                    // below; the tint does not depend on it.
                    dirtyFlags |= scbStatus ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x2404L) != 0L) {
                    // The drawable is resolved through the view's own context, so it follows that
                    // context's theme: the selected star when collected, the unselected one
                    // otherwise.
                    scbDrawable = AppCompatResources.getDrawable(scbStateView.getContext(),
                            scbStatus ? R.drawable.ic_star_selected : R.drawable.ic_star_unselected);
                } else {
                    scbDrawable = null;
                }
            } else {
                scbDrawable = null;
                scbStatus = false;
            }
            long nextWordStateMask = dirtyFlags & 0x2428L;
            if (nextWordStateMask != 0L) {
                LiveData hasNextWordData;
                if (vm != null) {
                    hasNextWordData = vm.getEnableNext();
                } else {
                    hasNextWordData = null;
                }
                updateLiveDataRegistration(3, hasNextWordData);
                // noNextWord is true when enableNext is false or null. When it is false, bit
                // 0x10000000 asks the style block for mboundView3's enabled colour.
                noNextWord = !ViewDataBinding.safeUnbox(hasNextWordData != null ? (Boolean) hasNextWordData.getValue() : null);
                if (nextWordStateMask != 0L) {
                    if (noNextWord) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                noNextWord = false;
            }
            if ((dirtyFlags & 0x2410L) != 0L) {
                LiveData inPageModeData;
                if (vm != null) {
                    inPageModeData = vm.getPageSwitchButtonShown();
                } else {
                    inPageModeData = null;
                }
                updateLiveDataRegistration(4, inPageModeData);
                inPageMode = ViewDataBinding.safeUnbox(inPageModeData != null ? (Boolean) inPageModeData.getValue() : null);
                // Opposite views use inPageMode and its negation: mboundView1 shows when it is
                // false, and mboundView2 and mboundView3 show when it is true. A null value counts
                // as false, so by default mboundView1 shows.
                notInPageMode = ViewDataBinding.safeUnbox(Boolean.valueOf(!inPageMode));
            } else {
                inPageMode = false;
                notInPageMode = false;
            }
            if ((dirtyFlags & 0x2440L) != 0L) {
                LiveData guideStatusData;
                if (vm != null) {
                    guideStatusData = vm.getGuideStatus();
                } else {
                    guideStatusData = null;
                }
                updateLiveDataRegistration(6, guideStatusData);
                guideStatus = ViewDataBinding.safeUnbox(guideStatusData != null ? (Boolean) guideStatusData.getValue() : null);
            } else {
                guideStatus = false;
            }
            long rightBtnMask = dirtyFlags & 0x24a0L;
            if (rightBtnMask != 0L) {
                LiveData rightBtnStateData;
                if (vm != null) {
                    // The same enableNext LiveData is read again under slot 7 for nextWordView.
                    // true sets 0x20000 for the enabled colour; false sets 0x10000.
                    rightBtnStateData = vm.getEnableNext();
                } else {
                    rightBtnStateData = null;
                }
                updateLiveDataRegistration(7, rightBtnStateData);
                rightBtnState = ViewDataBinding.safeUnbox(rightBtnStateData != null ? (Boolean) rightBtnStateData.getValue() : null);
                if (rightBtnMask != 0L) {
                    if (rightBtnState) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                rightBtnState = false;
            }
            if ((dirtyFlags & 0x2500L) != 0L) {
                LiveData showRightViewData;
                if (vm != null) {
                    // The value from getShowCorrectionButton is later passed to bindSolidVisible
                    // for toolbarRightContainer.
                    showRightViewData = vm.getShowCorrectionButton();
                } else {
                    showRightViewData = null;
                }
                updateLiveDataRegistration(8, showRightViewData);
                showRightView = ViewDataBinding.safeUnbox(showRightViewData != null ? (Boolean) showRightViewData.getValue() : null);
            } else {
                showRightView = false;
            }
            long preWordStateMask = dirtyFlags & 0x2620L;
            if (preWordStateMask != 0L) {
                LiveData hasPreWordData;
                if (vm != null) {
                    hasPreWordData = vm.getEnablePrevious();
                } else {
                    hasPreWordData = null;
                }
                updateLiveDataRegistration(9, hasPreWordData);
                // When noPreWord is false, bit 0x100000000 asks the style block for mboundView2's
                // enabled colour. Constants above 0x7fffffff need the L suffix to fit in the long.
                noPreWord = !ViewDataBinding.safeUnbox(hasPreWordData != null ? (Boolean) hasPreWordData.getValue() : null);
                if (preWordStateMask != 0L) {
                    if (noPreWord) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                noPreWord = false;
            }
        } else {
            rightBtnState = false;
            noPreWord = false;
            showRightView = false;
            loadStatusNotThree = false;
            scbDrawable = null;
            noNextWord = false;
            leftBtnState = false;
            scbStatus = false;
            inPageMode = false;
            notInPageMode = false;
            guideStatus = false;
        }
        int mboundView2Color;
        int scbColor;
        int preWordColor;
        int nextWordColor;
        int mboundView3Color;
        // 0x111820000 is the union of the five enabled-state bits: 0x100000000 (mboundView2 has a
        // previous word), 0x10000000 (mboundView3 has a next word), 0x1000000 (star not
        // collected), 0x800000 (preWordView enabled) and 0x20000 (nextWordView enabled). The style
        // LiveData is read and registered in slot 5 only when at least one of these is set.
        if ((dirtyFlags & 0x111820000L) != 0L) {
            LiveData detailPageStyleData;
            if (vm != null) {
                detailPageStyleData = vm.getDetailPageStyle();
            } else {
                detailPageStyleData = null;
            }
            updateLiveDataRegistration(5, detailPageStyleData);
            // A null style unboxes to 0.
            int detailPageStyle = ViewDataBinding.safeUnbox(detailPageStyleData != null ? (Integer) detailPageStyleData.getValue() : null);
            boolean detailPageStyleOne = detailPageStyle == 1;
            if ((dirtyFlags & 0x100000000L) != 0L) {
                dirtyFlags |= detailPageStyleOne ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= detailPageStyleOne ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                dirtyFlags |= detailPageStyleOne ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= detailPageStyleOne ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                dirtyFlags |= detailPageStyleOne ? 0x800000000L : 0x400000000L;
            }
            // Each view in its enabled state starts with base_white here. The blocks below replace
            // that colour with grey or the collect colour where the state calls for it. A view
            // whose enabled bit is clear keeps 0 until then.
            mboundView2Color = (dirtyFlags & 0x100000000L) != 0L
                    ? ViewDataBinding.getColorFromResource(mboundView2, R.color.base_white) : 0;
            scbColor = (dirtyFlags & 0x1000000L) != 0L
                    ? ViewDataBinding.getColorFromResource(scbStateView, R.color.base_white) : 0;
            nextWordColor = (dirtyFlags & 0x20000L) != 0L
                    ? ViewDataBinding.getColorFromResource(nextWordView, R.color.base_white) : 0;
            if ((dirtyFlags & 0x800000L) != 0L) {
                preWordColor = ViewDataBinding.getColorFromResource(preWordView, R.color.base_white);
            } else {
                preWordColor = 0;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                mboundView3Color = ViewDataBinding.getColorFromResource(mboundView3, R.color.base_white);
            } else {
                mboundView3Color = 0;
            }
        } else {
            mboundView3Color = 0;
            nextWordColor = 0;
            preWordColor = 0;
            scbColor = 0;
            mboundView2Color = 0;
        }
        // Example: enableNext false gives rightBtnState false, so bit 0x10000 is set instead of
        // 0x20000, the style block leaves 0, and this picks the disabled grey. When enableNext is
        // true, the white from above is kept. When the mask is clear, the colour is never written,
        // so 0 is stored.
        long nextWordMask = dirtyFlags & 0x24a0L;
        if (nextWordMask != 0L) {
            if (!rightBtnState) {
                nextWordColor = ViewDataBinding.getColorFromResource(nextWordView,
                        R.color.english_font_color_title_theme_grey_icon_disable);
            }
        } else {
            nextWordColor = 0;
        }
        // Same rule for preWordView, keyed on enablePrevious: grey when false, otherwise the white
        // resolved above.
        long preWordMask = dirtyFlags & 0x2422L;
        if (preWordMask != 0L) {
            if (!leftBtnState) {
                preWordColor = ViewDataBinding.getColorFromResource(preWordView,
                        R.color.english_font_color_title_theme_grey_icon_disable);
            }
        } else {
            preWordColor = 0;
        }
        // Star tint is font_color_collect when collected, otherwise the white resolved above
        // because bit 0x1000000 was set.
        long scbMask = dirtyFlags & 0x2424L;
        if (scbMask != 0L) {
            if (scbStatus) {
                scbColor = ViewDataBinding.getColorFromResource(scbStateView, R.color.font_color_collect);
            }
        } else {
            scbColor = 0;
        }
        // mboundView3 follows the same pattern, keyed on noNextWord.
        long mboundView3Mask = dirtyFlags & 0x2428L;
        if (mboundView3Mask != 0L) {
            if (noNextWord) {
                mboundView3Color = ViewDataBinding.getColorFromResource(mboundView3,
                        R.color.english_font_color_title_theme_grey_icon_disable);
            }
        } else {
            mboundView3Color = 0;
        }
        // mboundView2 folds its choice into one nested conditional: mask clear gives 0, noPreWord
        // gives grey, otherwise the white from the style block.
        long mboundView2Mask = dirtyFlags & 0x2620L;
        int mboundView2Tint = mboundView2Mask != 0L
                ? noPreWord
                ? ViewDataBinding.getColorFromResource(mboundView2,
                R.color.english_font_color_title_theme_grey_icon_disable) : mboundView2Color : 0;

        // From here on, each view is written only when a bit in its own mask is set, so unchanged
        // views are not touched on a pass.
        if ((dirtyFlags & 0x2440L) != 0L) {
            ViewBindingAdaptersKt.bindSolidVisible(flBaseGuideContent, guideStatus);
        }
        if ((dirtyFlags & 0x2410L) != 0L) {
            ViewBindingAdaptersKt.bindSolidVisible(mboundView1, notInPageMode);
            ViewBindingAdaptersKt.bindSolidVisible(mboundView2, inPageMode);
            ViewBindingAdaptersKt.bindSolidVisible(mboundView3, inPageMode);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers.
        // nextWordView and preWordView get theirs through setOnClick below instead, so they can
        // carry a clickable flag.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.mboundView1.setOnClickListener(mCallback31);
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView3.setOnClickListener(mCallback33);
            this.scbStateView.setOnClickListener(mCallback34);
            this.webSettingView.setOnClickListener(mCallback37);
        }
        // setImageTintList exists only from API 21, so older devices skip every tint write here.
        // getBuildSdkInt reports the running device's SDK level.
        if (mboundView2Mask != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(mboundView2Tint));
        }
        if (mboundView3Mask != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.mboundView3.setImageTintList(Converters.convertColorToColorStateList(mboundView3Color));
        }
        // Mask 0x2401: slot 0, the view model or a full rebind.
        if ((dirtyFlags & 0x2401L) != 0) {
            ViewBindingAdaptersKt.bindSolidVisible(this.mboundView5, loadStatusNotThree);
        }
        if (nextWordMask != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.nextWordView.setImageTintList(Converters.convertColorToColorStateList(nextWordColor));
        }
        // setOnClick gets the listener plus rightBtnState, so nextWordView's clickability follows
        // enableNext. Mask 0x2480 leaves out the style bit because clickability does not depend on
        // style.
        if ((dirtyFlags & 0x2480L) != 0) {
            ViewBindingAdapter.setOnClick(this.nextWordView, mCallback36, rightBtnState);
        }
        if (preWordMask != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.preWordView.setImageTintList(Converters.convertColorToColorStateList(preWordColor));
        }
        // Same for preWordView: callback 5, clickable only while enablePrevious is true.
        if ((dirtyFlags & 0x2402L) != 0) {
            ViewBindingAdapter.setOnClick(this.preWordView, mCallback35, leftBtnState);
        }
        // The drawable is set before the tint step below, which then colours it.
        if ((dirtyFlags & 0x2404L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.scbStateView, scbDrawable);
        }
        if (scbMask != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.scbStateView.setImageTintList(Converters.convertColorToColorStateList(scbColor));
        }
        if ((dirtyFlags & 0x2500L) != 0) {
            ViewBindingAdaptersKt.bindSolidVisible(this.toolbarRightContainer, showRightView);
        }
        // getBinding stays null until the stub inflates, so the nested binding only runs after
        // that.
        if (probationViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(probationViewStub.getBinding());
        }
    }

    /**
     * Each case reads mClick at tap time and does nothing while it is null. sourceId is the number
     * the tapped view's ClickCallback was built with.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
            switch(sourceId) {
                case 1: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        // Pops the back stack of the fragment's parent FragmentManager.
                        click.getFragment().getParentFragmentManager().popBackStack();
                    }
                    break;
                }
                case 2: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        WordPagePadFragment fragment = click.getFragment();
                        // The word is passed on only when preWord is non-null; an empty string
                        // still goes through.
                        if (fragment.getViewModel12().preWord != null) {
                            String preWord = fragment.getViewModel12().preWord;
                            click.openWordAction.invoke(preWord);
                        }
                    }
                    break;
                }
                case 3: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        WordPagePadFragment fragment = click.getFragment();
                        if (fragment.getViewModel12().nextWord != null) {
                            String nextWord = fragment.getViewModel12().nextWord;
                            click.openWordAction.invoke(nextWord);
                        }
                    }
                    break;
                }
                case 4: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        WordPagePadFragment fragment = click.getFragment();
                        String uwid = fragment.currentUwid;
                        // A null or empty currentUwid ends the tap with no dialog and no change.
                        if (uwid != null && uwid.length() != 0) {
                            // Adding to favorites requires a signed-in user
                            if (!WelderexAppAccountApi.Companion.isLogin()) {
                                // Shows a two-text dialog with a WordPageDismissHandler bound to
                                // the fragment; the break skips all favourite handling.
                                Context context = fragment.getContext();
                                DialogHelper.Companion.showCommonDialogTwoTexts(context, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, new WordPageDismissHandler(fragment));
                                break;
                            }
                            // A direct add happens only when the word is not yet collected and
                            // getValidDefaultCollectionFid(1) returns something other than 99999.
                            // Example: not collected with group 5 adds to group 5 with no dialog.
                            // Already collected, or group 99999, opens the add-collection dialog
                            // instead.
                            boolean isAdded = FavoriteRepository.isCollected(fragment.currentUwid);
                            int group = FavoriteRepository.getValidDefaultCollectionFid(1);
                            if (!isAdded && group != 99999) {
                                // No dialog needed, add straight to the default group
                                FavoriteRepository.addCollectionWord(1, group, fragment.currentUwid);
                                fragment.updateCollectStatus();
                                break;
                            }
                            // Let the user pick the group in a dialog
                            FragmentActivity activity = fragment.requireActivity();
                            AppBaseDialogFragment dialogFragment = DialogHelper.Companion.showAddCollection(activity, 1, fragment.currentUwid);
                            // showAddCollection may return null; in that case no dismiss callback
                            // is stored.
                            if (dialogFragment == null) {
                                break;
                            }
                            dialogFragment.onDismissCallback = new WordPagePadRefresher(fragment);
                        }
                    }
                    break;
                }
                case 5: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        // swipeAction receives -1 from preWordView (callback 5) and 1 from
                        // nextWordView (callback 6).
                        click.swipeAction.invoke(-1);
                    }
                    break;
                }
                case 6: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        click.swipeAction.invoke(1);
                    }
                    break;
                }
                case 7: {
                    WordPagePadFragment.PagerActions click = mClick;
                    if (click != null) {
                        WordPagePadFragment fragment = click.getFragment();
                        ((FragmentWordpagePadBindingBinding) fragment.getBinding()).webSettingView.setEnabled(false);
                        FragmentActivity activity = fragment.requireActivity();
                        AppBaseDialogFragment dialogFragment = DialogHelper.Companion.showDetailSettingDialog(activity);
                        if (dialogFragment == null) {
                            break;
                        }
                        // Stores a PadSettingsDoneLambda bound to the fragment as the dialog's
                        // onDismissCallback; a null dialog skips this.
                        dialogFragment.onDismissCallback = new PadSettingsDoneLambda(fragment);
                    }
                    break;
                }
                default:
                    break;
            }
    }
}
