/*
 * Binds one exam option chip. It keeps the five views mapped from the layout and six variables set
 * through setVariable or the typed setters, and executeBindings pushes colours, the answer icon,
 * the tag and the option text into those views. Each setter marks its own bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the lock, then recomputes
 * only the values whose bits are set. Higher bits, from 0x80 up, are added only to the local copy
 * during the pass, to pick branches such as which definition text to show.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class LayoutExamSelectionChipBindingImpl extends LayoutExamSelectionChipBinding  {

    /**
     * Both are null, so mapBindings has no included layouts to expand and looks up no view by id
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutExamSelectionChipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has 5 slots. Slot 0 is the root FrameLayout, and slots 1 to 4 go to the
        // superclass in this order: card, icon, tag text, option text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutExamSelectionChipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views are mapped, so they are free for other use; setRootTag
        // then ties this binding to the root view.
        this.cardSelectionChipContent.setTag(null);
        this.ivSelectionChipIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectionChipTag.setTag(null);
        this.tvSelectionChipText.setTag(null);
        setRootTag(root);
        // The field initializer has already filled mDirtyFlags with ones, but invalidateAll
        // replaces that with 0x40, so the first pass is a full one driven by that single bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here. Every top-level mask tested in
                // executeBindings (0x41, 0x44, 0x48, 0x50, 0x68, 0x40) contains 0x40, so this bit
                // alone recomputes everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the invalidate bit, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is routed to its typed setter, and the cast throws ClassCastException if the
        // value has the wrong type. An unknown id returns false so the caller can tell this layout
        // has no such variable.
        if (3 == variableId) {
            setBgColor((Integer) variable);
        }
        else if (36 == variableId) {
            setSelection((Boolean) variable);
        }
        else if (46 == variableId) {
            setTextColor((Integer) variable);
        }
        else if (12 == variableId) {
            setData((cn.telleto.android.digitize.pojo.ExamOptionEntity) variable);
        }
        else if (43 == variableId) {
            setStrokeColor((Integer) variable);
        }
        else if (22 == variableId) {
            setLanguageType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBgColor(@Nullable Integer BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            // Bit 0x1 is only tested inside mask 0x41, so a new background colour recomputes just
            // the card background on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelection(@Nullable Boolean Selection) {
        this.mSelection = Selection;
    }
    @Override
    public void setTextColor(@Nullable Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x44, which recolours both text views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.ExamOptionEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is part of 0x48 (icon, tag) and of 0x68 (option text), because the text is
            // also read from data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setStrokeColor(@Nullable Integer StrokeColor) {
        this.mStrokeColor = StrokeColor;
        synchronized(this) {
            // Bit 0x10 feeds mask 0x50, the card stroke only.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLanguageType(@Nullable Integer LanguageType) {
        this.mLanguageType = LanguageType;
        synchronized(this) {
            // Bit 0x20 is only in mask 0x68, since the language type only selects which definition
            // becomes the option text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter called during this pass
            // marks bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass works on one consistent set of values.
        java.lang.Integer bgColor = mBgColor;
        java.lang.Integer textColor = mTextColor;
        cn.telleto.android.digitize.pojo.ExamOptionEntity data = mData;
        java.lang.Integer strokeColor = mStrokeColor;
        java.lang.Integer languageType = mLanguageType;
        // These defaults apply when data is null: no tag, unchecked, and answer 0, which leads to
        // the wrong-answer icon.
        boolean dataIsCorrectAnswer = false;
        java.lang.String dataTextCdef = null;
        android.graphics.drawable.Drawable dataAnswerIconDrawable = null;
        java.lang.String dataTextEndef = null;
        boolean dataChecked = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLanguageTypeEq7 = false;
        java.lang.String dataTag = null;
        int androidxDatabindingViewDataBindingSafeUnboxBgColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTextColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxStrokeColor = 0;
        boolean dataTextCdefNotNull = false;
        java.lang.String dataTextCdefOrEndef = null;
        java.lang.String selectionChipText = null;
        int dataAnswer = 0;

        // safeUnbox turns a null Integer into 0, so an unset colour becomes the int 0 rather than
        // a NullPointerException.
        if ((dirtyFlags & 0x41L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(bgColor)
                androidxDatabindingViewDataBindingSafeUnboxBgColor = androidx.databinding.ViewDataBinding.safeUnbox(bgColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(textColor)
                androidxDatabindingViewDataBindingSafeUnboxTextColor = androidx.databinding.ViewDataBinding.safeUnbox(textColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {



                // Worked example: answer 1 makes dataIsCorrectAnswer true and loads list_ic_right.
                // Answer 0, or null data, loads list_ic_wrong. Both drawables are resolved with
                // the icon view's context.
                if (data != null) {
                    // read data.tag
                    dataTag = data.getTag();
                    // read data.checked
                    dataChecked = data.getChecked();
                    // read data.answer
                    dataAnswer = data.getAnswer();
                }


                // read (data.answer) == (1)
                dataIsCorrectAnswer = (dataAnswer) == (1);
            if((dirtyFlags & 0x48L) != 0) {
                if(dataIsCorrectAnswer) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read data.answer == 1 ? @drawable/list_ic_right : @drawable/list_ic_wrong
                dataAnswerIconDrawable = dataIsCorrectAnswer ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelectionChipIcon.getContext(), R.drawable.list_ic_right) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSelectionChipIcon.getContext(), R.drawable.list_ic_wrong);
        }
        if ((dirtyFlags & 0x50L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(strokeColor)
                androidxDatabindingViewDataBindingSafeUnboxStrokeColor = androidx.databinding.ViewDataBinding.safeUnbox(strokeColor);
        }
        // Mask 0x68 covers the language type, data and invalidate bits, because the chosen text
        // depends on both variables. For example, a null languageType unboxes to 0, which is not
        // 7, so bit 0x80 is set.
        if ((dirtyFlags & 0x68L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(languageType)
                androidxDatabindingViewDataBindingSafeUnboxLanguageTypeEq7 = androidx.databinding.ViewDataBinding.safeUnbox(languageType) == (7);
            if((dirtyFlags & 0x68L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLanguageTypeEq7) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Exactly one of 0x80 or 0x100 was set just above, so this block runs whenever the option
        // text is being recomputed.
        if ((dirtyFlags & 0x180L) != 0) {

            if ((dirtyFlags & 0x80L) != 0) {

                if (data != null) {
                    // read data.endef
                    dataTextEndef = data.getEndef();
                }
            }
            // For type 7, chdef is read first. A null chdef sets 0x200, which makes the block
            // below also read endef as the fallback. For example, chdef null and endef "apple"
            // gives dataTextCdefOrEndef = "apple".
            if ((dirtyFlags & 0x100L) != 0) {

                if (data != null) {
                    // read data.chdef
                    dataTextCdef = data.getChdef();
                }


                // read (data.chdef) != (null)
                dataTextCdefNotNull = (dataTextCdef) != (null);
                if((dirtyFlags & 0x100L) != 0) {
                    if(dataTextCdefNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // Under type 7 endef was not read above, so it is read here only when the chdef fallback
        // is needed.
        if ((dirtyFlags & 0x200L) != 0) {
            if (data != null) {
                // read data.endef
                dataTextEndef = data.getEndef();
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // read data.chdef != null ? data.chdef : data.endef
            dataTextCdefOrEndef = dataTextCdefNotNull ? dataTextCdef : dataTextEndef;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Chinese definition (falling back to English) for language type 7, English otherwise
            selectionChipText = androidxDatabindingViewDataBindingSafeUnboxLanguageTypeEq7 ? dataTextCdefOrEndef : dataTextEndef;
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A null bgColor unboxed to 0, which as a colour int is fully transparent.
            this.cardSelectionChipContent.setCardBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxBgColor);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.cardSelectionChipContent.setStrokeColor(androidxDatabindingViewDataBindingSafeUnboxStrokeColor);
        }
        // The checked state, the answer icon and the tag text all come from data, so they are
        // refreshed together whenever data or the invalidate bit is set.
        if ((dirtyFlags & 0x48L) != 0) {

            welderex.hub.ViewBindingAdaptersKt.bindSolidVisible(this.ivSelectionChipIcon, dataChecked);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSelectionChipIcon, dataAnswerIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectionChipTag, dataTag);
        }
        // The font paths are constant, so they are applied only on a full invalidate and never on
        // later setter-driven passes.
        if ((dirtyFlags & 0x40L) != 0) {

            welderex.hub.FontTextHelper.setFontPath(this.tvSelectionChipTag, "font/oxford_learnerdict.ttf");
            welderex.hub.FontTextHelper.setFontPath(this.tvSelectionChipText, "font/oxford_learnerdict.ttf");
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // One text colour is applied to both the tag and the option text.
            this.tvSelectionChipTag.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTextColor);
            this.tvSelectionChipText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTextColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The text was chosen from languageType and data above; the data-null defaults leave
            // it null.
            welderex.hub.FontTextHelper.setFontText(this.tvSelectionChipText, selectionChipText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bgColor
        flag 2 (0x4L): textColor
        flag 3 (0x8L): data
        flag 4 (0x10L): strokeColor
        flag 5 (0x20L): languageType
        flag 6 (0x40L): null
        flag 7 (0x80L): languageType == 7 is false
        flag 8 (0x100L): languageType == 7 is true
        flag 9 (0x200L): data.chdef is null
        flag 10 (0x400L): data.chdef is not null
        flag 11 (0x800L): data.answer != 1
        flag 12 (0x1000L): data.answer == 1
    flag mapping end*/
}
