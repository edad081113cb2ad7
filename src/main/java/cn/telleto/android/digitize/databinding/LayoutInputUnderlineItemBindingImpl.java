/*
 * Keeps the item's views in step with its five variables using a dirty bitmask, so each pass
 * rebinds only what changed. Each setter stores its value, sets its bit, notifies property
 * listeners and schedules a rebind. executeBindings then swaps the mask for zero under the lock
 * and works from that snapshot. The bits are 0x1 word, 0x2 underLine, 0x4 isLast, 0x8 pos, 0x10
 * click and 0x20 full refresh. Two ClickCallback listeners send taps on the text and on the
 * backspace frame to _internalCallbackOnClick, which forwards them to the current handler.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ClickCallback;

public class LayoutInputUnderlineItemBindingImpl extends LayoutInputUnderlineItemBinding implements welderex.hub.ClickCallback.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the backspace icon is looked up by id, and mapBindings puts it in slot 4 of the
        // bindings array. Slots 0 to 3 are found through binding tags, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.iv_input_backspace, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * The starting value is replaced by invalidateAll, which the constructor calls.
     */
    private long mDirtyFlags = -1L;

    public LayoutInputUnderlineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a five-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutInputUnderlineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are 4 for the backspace icon, 1 for the text and 2 for the underline. Slot 0,
        // the root LinearLayout, and slot 3, the FrameLayout, stay private to this class.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (AppCompatTextView) bindings[1], (View) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvInputText.setTag(null);
        this.tvInputUnderline.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new ClickCallback(this, 1);
        // Source ids 1 and 2 select the cases in _internalCallbackOnClick: 1 is a tap on the text
        // and 2 a tap on the backspace frame.
        mCallback29 = new ClickCallback(this, 2);
        // The first pass then sets the listeners, the font, the text and all visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because every block in executeBindings tests
            // a mask that includes 0x20 (0x26, 0x24, 0x21 and 0x20 itself).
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false without side effects, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (52 == variableId) {
            setWord((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setUnderLine((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setPos((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setClick((welderex.hub.InputChipAdapter.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // setters
    @Override
    public void setClick(@Nullable welderex.hub.InputChipAdapter.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // A new handler takes effect on the next tap, because _internalCallbackOnClick reads
            // mClick at that moment.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setPos(@Nullable java.lang.Integer Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setUnderLine(@Nullable java.lang.Boolean UnderLine) {
        this.mUnderLine = UnderLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setWord(@Nullable java.lang.String Word) {
        this.mWord = Word;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked (count 0), there is no field change to react to.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Integer pos
        java.lang.Integer pos = mPos;
        // Click != null
        boolean clickJavaLangObjectNull = false;
        // Click
        welderex.hub.InputChipAdapter.ClickHandler click = mClick;
        // word
        java.lang.String word = mWord;

        // The handler, position and word are read fresh at tap time, so a tap always reports the
        // latest values. Case 1 sends the position and word, and case 2 signals backspace.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onItemSelected(pos, word);
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onBackClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared in one locked step. A setter that runs during this pass
            // sets a fresh bit and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String word = mWord;
        java.lang.Boolean underLine = mUnderLine;
        java.lang.Boolean isLast = mIsLast;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
        boolean underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUnderLine = false;
        boolean isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine = false;
        boolean underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast = false;
        boolean isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine1 = false;

        // 0x26 covers underLine, isLast and full refresh, because the underline's visibility
        // depends on both flags. A null isLast unboxes to false.
        if ((dirtyFlags & 0x26L) != 0) {
                    // read is last
                    androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
                isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine = androidxDatabindingViewDataBindingSafeUnboxIsLast;
                isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine1 = !androidxDatabindingViewDataBindingSafeUnboxIsLast;
            if((dirtyFlags & 0x26L) != 0) {
                // 0x80 (not last) and 0x40 (last) exist only inside this pass. They let underLine
                // be read only when it can matter.
                if(isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {

                    // read !is last
                    underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast1 = androidx.databinding.ViewDataBinding.safeUnbox(isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine1);
            }
        }
        // This is reached only for a non-last item. A null underLine unboxes to false.
        if ((dirtyFlags & 0x80L) != 0) {
                // read underLine
                androidxDatabindingViewDataBindingSafeUnboxUnderLine = androidx.databinding.ViewDataBinding.safeUnbox(underLine);
        }

        if ((dirtyFlags & 0x26L) != 0) {
            // read (!is last && underLine)
            underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast = isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine1 ? androidxDatabindingViewDataBindingSafeUnboxUnderLine : false;
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
                    welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.mboundView3, isLastViewAdaptersSolidVisibleBooleanJavaLangObjectIsLastUnderLine);
                    welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.tvInputText, underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast1);
        }
        // The listeners and the font do not depend on any variable, so they are applied only on a
        // full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
                    this.mboundView3.setOnClickListener(mCallback29);
                    welderex.hub.FontTextHelper.applyFont(this.tvInputText, "font/oxford_learnerdict.ttf");
                    this.tvInputText.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                    // This runs when the word changes or on a full refresh. A null word is handed
                    // to the adapter as it stands.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInputText, word);
        }
        if ((dirtyFlags & 0x26L) != 0) {
                    // The underline receives the combined value from the (!isLast && underLine)
                    // step.
                    welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.tvInputUnderline, underLineViewAdaptersInputVisibleBooleanJavaLangObjectUnderLineIsLast);
        }
    }
}
