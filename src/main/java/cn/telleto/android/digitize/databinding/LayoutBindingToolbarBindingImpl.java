/*
 * Keeps a toolbar layout's views in step with a BaseToolbarConfig. setConfig stores the config and
 * sets a dirty bit, and the observable fields inside the config report their changes through
 * onFieldChange. executeBindings later reads every marked value and pushes it onto the views. All
 * of this meets in one long bitmask, mDirtyFlags, guarded by synchronized(this): writers OR bits
 * into it, and executeBindings takes a snapshot and clears it before any view work. Bits 0 to 11
 * belong to the observed LiveData and Observable fields, bit 12 to the config itself and bit 13 to
 * a full refresh, and every update section tests its own bit together with bits 12 and 13.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ViewBindingAdaptersKt;
import welderex.hub.FontTextHelper;

/**
 * Built through the public constructor, which first lets mapBindings collect the layout's views
 * into a 15-slot array; slots 0 to 9 hold the views that carry binding tags and slots 10 to 14
 * come from sViewsWithIds.
 */
public class LayoutBindingToolbarBindingImpl extends LayoutBindingToolbarBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are located by id and put into slots 10 to
        // 14; the private constructor reads them back by these slot numbers, for example the
        // guideline from slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_toolbar_left1, 10);
        sViewsWithIds.put(R.id.tv_toolbar_right3, 11);
        sViewsWithIds.put(R.id.wordMenuViewStub, 12);
        sViewsWithIds.put(R.id.toolbar_mask, 13);
        sViewsWithIds.put(R.id.guideline3, 14);
    }
    // views
    @NonNull
    private final cn.telleto.android.digitize.widgets.CircleProgressBar mboundView9;

    public LayoutBindingToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: the 10 tagged views plus the 5 entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutBindingToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots the base class reserves; it matches the
        // localFieldId values 0 to 11 used by onFieldChange and by the update*Registration calls
        // in executeBindings.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            );
        // The tags were only needed so mapBindings could find these views; once every view is in a
        // field they are cleared.
        this.ivBack.setTag(null);
        this.ivToolbarRight1.setTag(null);
        this.ivToolbarRight2.setTag(null);
        this.ivToolbarRight3.setTag(null);
        this.llToolbarRightContent.setTag(null);
        // The progress bar has no field in the parent binding, so it is held here and is only
        // touched by the progress section of executeBindings.
        this.mboundView9 = (cn.telleto.android.digitize.widgets.CircleProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.toolBar.setTag(null);
        this.tvToolbarRight1.setTag(null);
        this.tvToolbarRight2.setTag(null);
        this.tvToolbarTitle.setTag(null);
        // Links the stub proxy to this binding so that a layout inflated from the stub can be
        // bound and then rerun at the end of each executeBindings pass.
        this.wordMenuViewStub.setContainingBinding(this);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show whatever the layout file
        // declares.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 13 alone is enough, because every section of
                // executeBindings tests it, and it is also the only bit that applies the title
                // font.
                mDirtyFlags = 0x2000L;
        }
        // Schedules a pass instead of running executeBindings here, so several invalidations
        // before that pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; the binding inside the word-menu stub is
            // not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the "config" variable
        if (9 == variableId) {
            setConfig((cn.telleto.android.digitize.pojo.BaseToolbarConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable cn.telleto.android.digitize.pojo.BaseToolbarConfig Config) {
        // The field is written before the bit is set, so a pass that sees bit 12 also reads the
        // new config; because bit 12 is in every section mask, all values are read again,
        // including the plain getters that are read only under 0x3000.
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // 9 is the same id that setVariable accepts, so listeners on this binding are told the
        // config property changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration, so case n sets dirty bit 1 << n; for example a title change
        // arrives as 7 and sets 0x80. A true result is what leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigDrawableBtnThree((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeConfigProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeConfigDrawableBtnThreeClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 3 :
                return onChangeConfigDrawableBtnOneVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeConfigDrawableBtnTwo((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeConfigDrawableBtnOneClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 6 :
                return onChangeConfigDrawableBtnTwoClick((androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener>) object, fieldId);
            case 7 :
                return onChangeConfigTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeConfigDrawableBtnThreeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeConfigDrawableBtnTwoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeConfigRightBtnContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeConfigDrawableBtnOne((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // A slot outside 0 to 11 is ignored and no rebind follows.
        return false;
    }
    private boolean onChangeConfigDrawableBtnThree(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnThree, int fieldId) {
        // fieldId 0 means the whole observable value changed; any other property id is ignored and
        // returns false. Every handler below follows this same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ConfigProgress, int fieldId) {
        // Bit 0x2 drives both the progress value and the progress bar's visibility, since both
        // come from the same LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnThreeClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnThreeClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOneVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnOneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwo(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOneClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnOneClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwoClick(androidx.lifecycle.MutableLiveData<android.view.View.OnClickListener> ConfigDrawableBtnTwoClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigTitle(androidx.databinding.ObservableField<java.lang.String> ConfigTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnThreeVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnThreeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnTwoVisible(androidx.databinding.ObservableBoolean ConfigDrawableBtnTwoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigRightBtnContentVisible(androidx.databinding.ObservableBoolean ConfigRightBtnContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigDrawableBtnOne(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ConfigDrawableBtnOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot and clear happen under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // config is read once; if setConfig runs during this pass, the pass uses the older object
        // and the new bit 12 causes another pass.
        cn.telleto.android.digitize.pojo.BaseToolbarConfig config = mConfig;
        // Every local starts as null, 0 or false, and these defaults are what reach the views when
        // config or a nested holder is null.
        android.view.View.OnClickListener configBackClickListener = null;
        java.lang.String configTextBtnOne = null;
        int configIvBackTintColor = 0;
        java.lang.String configTextBtnTwo = null;
        android.view.View.OnClickListener configTextBtnOneClick = null;
        android.view.View.OnClickListener configTextBtnTwoClick = null;
        boolean configTextBtnOneNull = false;
        boolean configTextBtnTwoNull = false;
        int configTextBtnOneVisibility = 0;
        int configTextBtnTwoVisibility = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> configDrawableBtnThree = null;
        android.graphics.drawable.Drawable configDrawableBtnThreeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> configProgress = null;
        java.lang.Float configProgressGetValue = null;
        float configProgressUnboxed = 0f;
        boolean configProgressNotNegative = false;
        int configProgressVisibility = 0;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> configDrawableBtnThreeClick = null;
        android.view.View.OnClickListener configDrawableBtnThreeClickGetValue = null;
        androidx.databinding.ObservableBoolean configDrawableBtnOneVisible = null;
        boolean configDrawableBtnOneVisibleGet = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> configDrawableBtnTwo = null;
        android.graphics.drawable.Drawable configDrawableBtnTwoGetValue = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> configDrawableBtnOneClick = null;
        android.view.View.OnClickListener configDrawableBtnOneClickGetValue = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> configDrawableBtnTwoClick = null;
        android.view.View.OnClickListener configDrawableBtnTwoClickGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> configTitle = null;
        java.lang.String configTitleGet = null;
        androidx.databinding.ObservableBoolean configDrawableBtnThreeVisible = null;
        boolean configDrawableBtnThreeVisibleGet = false;
        androidx.databinding.ObservableBoolean configDrawableBtnTwoVisible = null;
        boolean configDrawableBtnTwoVisibleGet = false;
        androidx.databinding.ObservableBoolean configRightBtnContentVisible = null;
        boolean configRightBtnContentVisibleGet = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> configDrawableBtnOne = null;
        android.graphics.drawable.Drawable configDrawableBtnOneGetValue = null;


        // 0x3fff covers bits 0 to 13, the only bits that can be set outside this method; a pass
        // that has none of them still reaches the stub rebind at the end.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // These six values come from plain getters that are not observed, so they are
            // refreshed only when the config is replaced (bit 12) or on a full refresh (bit 13).
            if ((dirtyFlags & 0x3000L) != 0) {

                if (config != null) {
                    // read config.backClickListener
                    configBackClickListener = config.getBackClickListener();
                    // read config.textBtnOne
                    configTextBtnOne = config.getTextBtnOne();
                    // read config.ivBackTintColor
                    configIvBackTintColor = config.getIvBackTintColor();
                    // read config.textBtnTwo
                    configTextBtnTwo = config.getTextBtnTwo();
                    // read config.textBtnOneClick
                    configTextBtnOneClick = config.getTextBtnOneClick();
                    // read config.textBtnTwoClick
                    configTextBtnTwoClick = config.getTextBtnTwoClick();
                }


                    // read config.textBtnOne == null
                    configTextBtnOneNull = (configTextBtnOne) == (null);
                    // read config.textBtnTwo == null
                    configTextBtnTwoNull = (configTextBtnTwo) == (null);

                // Records which visibility branch was taken in bits 18/19 and 16/17 of the local
                // copy only; mDirtyFlags is not changed.
                if((dirtyFlags & 0x3000L) != 0) {
                    if(configTextBtnOneNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3000L) != 0) {
                    if(configTextBtnTwoNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read config.textBtnOne == null ? View.GONE : View.VISIBLE
                    configTextBtnOneVisibility = ((configTextBtnOneNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read config.textBtnTwo == null ? View.GONE : View.VISIBLE
                    configTextBtnTwoVisibility = ((configTextBtnTwoNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Each observed field follows the same steps: fetch the holder from config, register
            // it in its slot so later changes reach onFieldChange, then read its current value.
            // Registration runs even when the holder is null, so a holder from a previous config
            // is no longer listened to.
            if ((dirtyFlags & 0x3001L) != 0) {

                if (config != null) {
                    // read config.drawableBtnThree
                    configDrawableBtnThree = config.getDrawableBtnThree();
                }
                // Slot 0 matches case 0 in onFieldChange and dirty bit 0x1.
                updateLiveDataRegistration(0, configDrawableBtnThree);

                if (configDrawableBtnThree != null) {
                    // read config.drawableBtnThree.getValue()
                    configDrawableBtnThreeGetValue = configDrawableBtnThree.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                if (config != null) {
                    // read config.progress
                    configProgress = config.getProgress();
                }
                updateLiveDataRegistration(1, configProgress);

                if (configProgress != null) {
                    // read config.progress.getValue()
                    configProgressGetValue = configProgress.getValue();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue())
                    configProgressUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(configProgressGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue()) >= 0f
                    configProgressNotNegative = (configProgressUnboxed) >= (0f);
                // safeUnbox turns a null Float into 0f, so a missing progress counts as
                // non-negative. A null value gives 0f and VISIBLE, -1f gives GONE, and 0.5f gives
                // VISIBLE.
                if((dirtyFlags & 0x3002L) != 0) {
                    if(configProgressNotNegative) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue()) >= 0f ? View.VISIBLE : View.GONE
                    configProgressVisibility = ((configProgressNotNegative) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                if (config != null) {
                    // read config.drawableBtnThreeClick
                    configDrawableBtnThreeClick = config.getDrawableBtnThreeClick();
                }
                updateLiveDataRegistration(2, configDrawableBtnThreeClick);

                if (configDrawableBtnThreeClick != null) {
                    // read config.drawableBtnThreeClick.getValue()
                    configDrawableBtnThreeClickGetValue = configDrawableBtnThreeClick.getValue();
                }
            }
            // ObservableBoolean holders use updateRegistration rather than the LiveData variant; a
            // null holder leaves the value false.
            if ((dirtyFlags & 0x3008L) != 0) {

                if (config != null) {
                    // read config.drawableBtnOneVisible
                    configDrawableBtnOneVisible = config.getDrawableBtnOneVisible();
                }
                updateRegistration(3, configDrawableBtnOneVisible);

                if (configDrawableBtnOneVisible != null) {
                    // read config.drawableBtnOneVisible.get()
                    configDrawableBtnOneVisibleGet = configDrawableBtnOneVisible.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                if (config != null) {
                    // read config.drawableBtnTwo
                    configDrawableBtnTwo = config.getDrawableBtnTwo();
                }
                updateLiveDataRegistration(4, configDrawableBtnTwo);

                if (configDrawableBtnTwo != null) {
                    // read config.drawableBtnTwo.getValue()
                    configDrawableBtnTwoGetValue = configDrawableBtnTwo.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                if (config != null) {
                    // read config.drawableBtnOneClick
                    configDrawableBtnOneClick = config.getDrawableBtnOneClick();
                }
                updateLiveDataRegistration(5, configDrawableBtnOneClick);

                if (configDrawableBtnOneClick != null) {
                    // read config.drawableBtnOneClick.getValue()
                    configDrawableBtnOneClickGetValue = configDrawableBtnOneClick.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                if (config != null) {
                    // read config.drawableBtnTwoClick
                    configDrawableBtnTwoClick = config.getDrawableBtnTwoClick();
                }
                updateLiveDataRegistration(6, configDrawableBtnTwoClick);

                if (configDrawableBtnTwoClick != null) {
                    // read config.drawableBtnTwoClick.getValue()
                    configDrawableBtnTwoClickGetValue = configDrawableBtnTwoClick.getValue();
                }
            }
            // A null title holder, or a holder that contains null, passes a null title to
            // FontTextHelper.
            if ((dirtyFlags & 0x3080L) != 0) {

                if (config != null) {
                    // read config.title
                    configTitle = config.getTitle();
                }
                updateRegistration(7, configTitle);

                if (configTitle != null) {
                    // read config.title.get()
                    configTitleGet = configTitle.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                if (config != null) {
                    // read config.drawableBtnThreeVisible
                    configDrawableBtnThreeVisible = config.getDrawableBtnThreeVisible();
                }
                updateRegistration(8, configDrawableBtnThreeVisible);

                if (configDrawableBtnThreeVisible != null) {
                    // read config.drawableBtnThreeVisible.get()
                    configDrawableBtnThreeVisibleGet = configDrawableBtnThreeVisible.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                if (config != null) {
                    // read config.drawableBtnTwoVisible
                    configDrawableBtnTwoVisible = config.getDrawableBtnTwoVisible();
                }
                updateRegistration(9, configDrawableBtnTwoVisible);

                if (configDrawableBtnTwoVisible != null) {
                    // read config.drawableBtnTwoVisible.get()
                    configDrawableBtnTwoVisibleGet = configDrawableBtnTwoVisible.get();
                }
            }
            // Controls the whole right-side button container, separately from the three per-button
            // visibility flags.
            if ((dirtyFlags & 0x3400L) != 0) {

                if (config != null) {
                    // read config.rightBtnContentVisible
                    configRightBtnContentVisible = config.getRightBtnContentVisible();
                }
                updateRegistration(10, configRightBtnContentVisible);

                if (configRightBtnContentVisible != null) {
                    // read config.rightBtnContentVisible.get()
                    configRightBtnContentVisibleGet = configRightBtnContentVisible.get();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                if (config != null) {
                    // read config.drawableBtnOne
                    configDrawableBtnOne = config.getDrawableBtnOne();
                }
                updateLiveDataRegistration(11, configDrawableBtnOne);

                if (configDrawableBtnOne != null) {
                    // read config.drawableBtnOne.getValue()
                    configDrawableBtnOneGetValue = configDrawableBtnOne.getValue();
                }
            }
        }
        // Views are written only for sections whose bits are set, using the values computed above;
        // views in unmarked sections keep what they had.
        if ((dirtyFlags & 0x3000L) != 0) {

            // A null listener from a missing config clears any earlier click listener on the back
            // button.
            this.ivBack.setOnClickListener(((android.view.View.OnClickListener)(configBackClickListener)));
            // tint the back arrow
            android.widget.ImageView ivBackView = this.ivBack;
            // With a null config the tint color stays at its default of 0.
            if (ivBackView != null) {
                ivBackView.setColorFilter(configIvBackTintColor);
            }
            this.tvToolbarRight1.setOnClickListener(((android.view.View.OnClickListener)(configTextBtnOneClick)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarRight1, configTextBtnOne);
            // A text button with null text is GONE and one with any text, even empty, is VISIBLE.
            this.tvToolbarRight1.setVisibility(configTextBtnOneVisibility);
            this.tvToolbarRight2.setOnClickListener(((android.view.View.OnClickListener)(configTextBtnTwoClick)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarRight2, configTextBtnTwo);
            this.tvToolbarRight2.setVisibility(configTextBtnTwoVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Visibility of the three image buttons goes through bindAnimVisible, while the
            // right-side container below uses bindSolidVisible.
            ViewBindingAdaptersKt.bindAnimVisible(this.ivToolbarRight1, (configDrawableBtnOneVisibleGet));
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.ivToolbarRight1.setOnClickListener(((android.view.View.OnClickListener)(configDrawableBtnOneClickGetValue)));
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight1, configDrawableBtnOneGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            ViewBindingAdaptersKt.bindAnimVisible(this.ivToolbarRight2, (configDrawableBtnTwoVisibleGet));
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.ivToolbarRight2.setOnClickListener(((android.view.View.OnClickListener)(configDrawableBtnTwoClickGetValue)));
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight2, configDrawableBtnTwoGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            ViewBindingAdaptersKt.bindAnimVisible(this.ivToolbarRight3, (configDrawableBtnThreeVisibleGet));
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.ivToolbarRight3.setOnClickListener(((android.view.View.OnClickListener)(configDrawableBtnThreeClickGetValue)));
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToolbarRight3, configDrawableBtnThreeGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            ViewBindingAdaptersKt.bindSolidVisible(this.llToolbarRightContent, (configRightBtnContentVisibleGet));
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // The progress bar receives the same unboxed value that decided its visibility, so
            // null progress shows the bar at 0.
            if(mboundView9!=null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue())
                mboundView9.setProgress(configProgressUnboxed);
            }
            this.mboundView9.setVisibility(configProgressVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            FontTextHelper.setTitleText(this.tvToolbarTitle, configTitleGet);
        }
        // Only bit 13 triggers this, so the font is applied at construction and on invalidateAll,
        // never on a config or title change alone.
        if ((dirtyFlags & 0x2000L) != 0) {

            FontTextHelper.applyFont(this.tvToolbarTitle, "font/oxford_learnerdict.ttf");
        }
        // The stub's binding exists only after the stub is inflated; once it does, it is rerun in
        // the same pass so it stays current with this one.
        if (wordMenuViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(wordMenuViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): config.drawableBtnThree
        flag 1 (0x2L): config.progress
        flag 2 (0x4L): config.drawableBtnThreeClick
        flag 3 (0x8L): config.drawableBtnOneVisible
        flag 4 (0x10L): config.drawableBtnTwo
        flag 5 (0x20L): config.drawableBtnOneClick
        flag 6 (0x40L): config.drawableBtnTwoClick
        flag 7 (0x80L): config.title
        flag 8 (0x100L): config.drawableBtnThreeVisible
        flag 9 (0x200L): config.drawableBtnTwoVisible
        flag 10 (0x400L): config.rightBtnContentVisible
        flag 11 (0x800L): config.drawableBtnOne
        flag 12 (0x1000L): config
        flag 13 (0x2000L): null
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue()) >= 0f ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(config.progress.getValue()) >= 0f ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): config.textBtnTwo == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): config.textBtnTwo == null ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): config.textBtnOne == null ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): config.textBtnOne == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
