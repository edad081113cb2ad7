/*
 * Drives a five-step progress strip of radio buttons inside a RadioGroup, pushing six nullable
 * inputs into the views on each rebind. Each setter stores its value, sets one dirty bit under the
 * object lock, announces the change by its variable id and asks for a rebind. executeBindings
 * later takes and clears all bits at once, then updates only the views tied to those bits. phase
 * picks which single button is checked and bold, lastPhase picks the backgrounds of three buttons,
 * and the show flags toggle visibility; bit 0x40 means a full refresh, so every mask below
 * includes it.
 */
package cn.telleto.android.digitize.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ViewBindingAdaptersKt;
import welderex.hub.FontTextHelper;

/**
 * Bits 0x1 to 0x20 of the dirty flags follow the order of the setters below: lastPhase, showThree,
 * showFour, phase, showFive, showOne.
 */
public class LayoutStudyProgressBarBindingImpl extends LayoutStudyProgressBarBinding  {

    /**
     * Both tables are null because there are no included layouts and no views found by id alone,
     * so mapBindings locates views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RadioGroup mboundView0;
    /**
     * mboundView2 and mboundView3 are shown or hidden together with the title button whenever
     * showOne changes.
     */
    @NonNull
    private final View mboundView2;
    @NonNull
    private final TextView mboundView3;

    public LayoutStudyProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, are collected from the inflated layout before the private
        // constructor splits them up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutStudyProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio buttons at slots 4, 7, 5, 6 and 1 go to the superclass in its parameter order
        // and become its public fields; slot 0 is the RadioGroup root.
        super(bindingComponent, root, 0
            , (AppCompatRadioButton) bindings[4]
            , (AppCompatRadioButton) bindings[7]
            , (AppCompatRadioButton) bindings[5]
            , (AppCompatRadioButton) bindings[6]
            , (AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (RadioGroup) bindings[0];
        // Tags are cleared once the views are captured; setRootTag then links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvStudyTestProgressFirst.setTag(null);
        this.tvStudyTestProgressFour.setTag(null);
        this.tvStudyTestProgressSecond.setTag(null);
        this.tvStudyTestProgressThird.setTag(null);
        this.tvStudyTestProgressTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view gets its initial value even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the single
                // full-refresh bit, which every mask in executeBindings includes.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen here.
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
            // Each number is a variable id and matches the one its setter passes to
            // notifyPropertyChanged. A value of the wrong type fails with ClassCastException at
            // the cast, and an unknown id returns false so the caller knows nothing was set.
            if (23 == variableId) {
                setLastPhase((Integer) variable);
            }
            else if (41 == variableId) {
                setShowThree((Boolean) variable);
            }
            else if (39 == variableId) {
                setShowFour((Boolean) variable);
            }
            else if (30 == variableId) {
                setPhase((Integer) variable);
            }
            else if (38 == variableId) {
                setShowFive((Boolean) variable);
            }
            else if (40 == variableId) {
                setShowOne((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLastPhase(@Nullable Integer LastPhase) {
        // All six setters follow one pattern: store the value, set their own dirty bit under the
        // lock, notify listeners of that property, then request a rebind that later runs
        // executeBindings. Null is accepted and is bound as 0 or false.
        this.mLastPhase = LastPhase;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setShowThree(@Nullable Boolean ShowThree) {
        this.mShowThree = ShowThree;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setShowFour(@Nullable Boolean ShowFour) {
        this.mShowFour = ShowFour;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPhase(@Nullable Integer Phase) {
        this.mPhase = Phase;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setShowFive(@Nullable Boolean ShowFive) {
        this.mShowFive = ShowFive;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowOne(@Nullable Boolean ShowOne) {
        this.mShowOne = ShowOne;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the local field count passed to super is 0, so
     * there is no field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the shared flags in one locked step means a setter running during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value may be newer than the bit
        // that triggered this pass; the following pass applies it again.
        Integer lastPhase = mLastPhase;
        Boolean showThree = mShowThree;
        Boolean showFour = mShowFour;
        Integer phase = mPhase;
        Boolean showFive = mShowFive;
        Boolean showOne = mShowOne;

        Drawable androidxDatabindingViewDataBindingSafeUnboxLastPhase2DrawableDrawableStudyProgressThreeTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressThree = null;
        int androidxDatabindingViewDataBindingSafeUnboxLastPhase = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLastPhase3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLastPhase4 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLastPhase2_1 = false;
        Drawable androidxDatabindingViewDataBindingSafeUnboxLastPhase2 = null;
        Drawable androidxDatabindingViewDataBindingSafeUnboxLastPhase4DrawableDrawableStudyProgressThreeTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressThree = null;
        int androidxDatabindingViewDataBindingSafeUnboxPhase = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhaseEquals5 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFour = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhaseEquals4 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFive = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowThree = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowOne = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhaseEquals2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhaseEquals1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhaseEquals3 = false;

        // safeUnbox turns a null lastPhase into 0, so with null none of the three comparisons
        // match.
        if ((dirtyFlags & 0x41L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(lastPhase)
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase = ViewDataBinding.safeUnbox(lastPhase);
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase3 = androidxDatabindingViewDataBindingSafeUnboxLastPhase == 3;
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase4 = androidxDatabindingViewDataBindingSafeUnboxLastPhase == 4;
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase2_1 = androidxDatabindingViewDataBindingSafeUnboxLastPhase == 2;
                if((dirtyFlags & 0x41L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLastPhase3) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLastPhase4) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxLastPhase2_1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // the step equal to lastPhase gets the highlighted background
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase2 = androidxDatabindingViewDataBindingSafeUnboxLastPhase3 ? 
                            AppCompatResources.getDrawable(tvStudyTestProgressSecond.getContext(), R.drawable.drawable_study_progress_four) : 
                            AppCompatResources.getDrawable(tvStudyTestProgressSecond.getContext(), R.drawable.drawable_study_progress_three);
                    // Each of three buttons owns one lastPhase value: second for 3, third for 4,
                    // first for 2. The matching button gets drawable_study_progress_four and the
                    // others get drawable_study_progress_three; for example lastPhase 4 gives the
                    // third button the four drawable and the first and second the three drawable.
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase4DrawableDrawableStudyProgressThreeTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressThree = androidxDatabindingViewDataBindingSafeUnboxLastPhase4 ? 
                            AppCompatResources.getDrawable(tvStudyTestProgressThird.getContext(), R.drawable.drawable_study_progress_four) : 
                            AppCompatResources.getDrawable(tvStudyTestProgressThird.getContext(), R.drawable.drawable_study_progress_three);
                    // No button is tied to lastPhase 1 or 5, so those values, like null, leave all
                    // three on drawable_study_progress_three.
                    androidxDatabindingViewDataBindingSafeUnboxLastPhase2DrawableDrawableStudyProgressThreeTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressThree = androidxDatabindingViewDataBindingSafeUnboxLastPhase2_1 ? 
                            AppCompatResources.getDrawable(tvStudyTestProgressFirst.getContext(), R.drawable.drawable_study_progress_four) : 
                            AppCompatResources.getDrawable(tvStudyTestProgressFirst.getContext(), R.drawable.drawable_study_progress_three);
            }

        if ((dirtyFlags & 0x42L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(showThree)
                    androidxDatabindingViewDataBindingSafeUnboxShowThree = ViewDataBinding.safeUnbox(showThree);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(showFour)
                    androidxDatabindingViewDataBindingSafeUnboxShowFour = ViewDataBinding.safeUnbox(showFour);
        }
        // Only one of the five comparisons can be true at a time, so at most one button ends up
        // checked; a null phase unboxes to 0 and leaves all five unchecked.
        if ((dirtyFlags & 0x48L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase)
                    androidxDatabindingViewDataBindingSafeUnboxPhase = ViewDataBinding.safeUnbox(phase);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase) == 2
                    androidxDatabindingViewDataBindingSafeUnboxPhaseEquals2 = androidxDatabindingViewDataBindingSafeUnboxPhase == 2;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase) == 4
                    androidxDatabindingViewDataBindingSafeUnboxPhaseEquals4 = androidxDatabindingViewDataBindingSafeUnboxPhase == 4;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase) == 1
                    androidxDatabindingViewDataBindingSafeUnboxPhaseEquals1 = androidxDatabindingViewDataBindingSafeUnboxPhase == 1;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase) == 3
                    androidxDatabindingViewDataBindingSafeUnboxPhaseEquals3 = androidxDatabindingViewDataBindingSafeUnboxPhase == 3;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(phase) == 5
                    androidxDatabindingViewDataBindingSafeUnboxPhaseEquals5 = androidxDatabindingViewDataBindingSafeUnboxPhase == 5;
        }
        if ((dirtyFlags & 0x50L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(showFive)
                    androidxDatabindingViewDataBindingSafeUnboxShowFive = ViewDataBinding.safeUnbox(showFive);
        }
        if ((dirtyFlags & 0x60L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(showOne)
                    androidxDatabindingViewDataBindingSafeUnboxShowOne = ViewDataBinding.safeUnbox(showOne);
        }
        // showOne alone controls three views at once: mboundView2, mboundView3 and the title
        // button.
        if ((dirtyFlags & 0x60L) != 0) {

                    ViewBindingAdaptersKt.bindSolidVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxShowOne);
                    ViewBindingAdaptersKt.bindSolidVisible(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxShowOne);
                    ViewBindingAdaptersKt.bindSolidVisible(this.tvStudyTestProgressTitle, androidxDatabindingViewDataBindingSafeUnboxShowOne);
        }
        // Worked example: setPhase(3) sets bit 0x8, so this block runs and the second button
        // becomes checked and bold while first, third, four and title become unchecked and
        // regular. The 0x41 block is skipped, leaving backgrounds untouched. Each button's bold
        // and checked state use the same boolean.
        if ((dirtyFlags & 0x48L) != 0) {

            FontTextHelper.bindBold(this.tvStudyTestProgressFirst, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals2);
            CompoundButtonBindingAdapter.setChecked(this.tvStudyTestProgressFirst, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals2);

            FontTextHelper.bindBold(this.tvStudyTestProgressFour, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals5);
            CompoundButtonBindingAdapter.setChecked(this.tvStudyTestProgressFour, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals5);

            FontTextHelper.bindBold(this.tvStudyTestProgressSecond, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals3);
            CompoundButtonBindingAdapter.setChecked(this.tvStudyTestProgressSecond, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals3);

            FontTextHelper.bindBold(this.tvStudyTestProgressThird, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals4);
            CompoundButtonBindingAdapter.setChecked(this.tvStudyTestProgressThird, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals4);

            FontTextHelper.bindBold(this.tvStudyTestProgressTitle, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals1);
            CompoundButtonBindingAdapter.setChecked(this.tvStudyTestProgressTitle, androidxDatabindingViewDataBindingSafeUnboxPhaseEquals1);
        }
        // Backgrounds change only when lastPhase or a full refresh is pending; each drawable was
        // resolved from its own button's context in the first block.
        if ((dirtyFlags & 0x41L) != 0) {

            ViewBindingAdapter.setBackground(this.tvStudyTestProgressFirst, androidxDatabindingViewDataBindingSafeUnboxLastPhase2DrawableDrawableStudyProgressThreeTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressFirstAndroidDrawableDrawableStudyProgressThree);
            ViewBindingAdapter.setBackground(this.tvStudyTestProgressSecond, androidxDatabindingViewDataBindingSafeUnboxLastPhase2);
            ViewBindingAdapter.setBackground(this.tvStudyTestProgressThird, androidxDatabindingViewDataBindingSafeUnboxLastPhase4DrawableDrawableStudyProgressThreeTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressFourTvStudyTestProgressThirdAndroidDrawableDrawableStudyProgressThree);
        }
        // Each remaining show flag controls one button: showFive the fourth, showThree the second
        // and showFour the third.
        if ((dirtyFlags & 0x50L) != 0) {

            ViewBindingAdaptersKt.bindSolidVisible(this.tvStudyTestProgressFour, androidxDatabindingViewDataBindingSafeUnboxShowFive);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            ViewBindingAdaptersKt.bindSolidVisible(this.tvStudyTestProgressSecond, androidxDatabindingViewDataBindingSafeUnboxShowThree);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                    ViewBindingAdaptersKt.bindSolidVisible(this.tvStudyTestProgressThird, androidxDatabindingViewDataBindingSafeUnboxShowFour);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
