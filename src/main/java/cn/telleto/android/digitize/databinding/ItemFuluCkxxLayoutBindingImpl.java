/*
 * Concrete binding for item_fulu_ckxx_layout that copies fields of a FuluCkxxInfo into the row's
 * views. Setters record which inputs changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * inputs changed. Word and Chinese text go through FontTextHelper, and the define, symbol and
 * variant views are hidden whenever their source field is null. A font pass runs whenever
 * invalidateAll has set its bit, which includes construction.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ItemFuluCkxxLayoutBindingImpl extends ItemFuluCkxxLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only iv_point is located by its id, landing in slot 5; slots 0 to 4 are filled from
        // views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_point, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFuluCkxxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 6-slot array indexed as the
        // private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFuluCkxxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate these views now that they are mapped.
        this.mboundView0.setTag(null);
        this.tvDefine.setTag(null);
        this.tvKey.setTag(null);
        this.tvSymbol.setTag(null);
        this.tvVariant.setTag(null);
        // Stores this binding on the root so a later bind on the same view can return it.
        setRootTag(root);
        // Sets up the first full pass so fonts and content are applied before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit tied to no input. With it set, both the font branch (flags & 0x4)
                // and the content branch (flags & 0x5) run, since 0x4 & 0x5 = 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while some dirty bit remains; executeBindings clears them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric variable ids to the typed setters; any other id returns false to signal it
        // was not handled.
        if (19 == variableId) {
            setInfo((cn.telleto.android.digitize.pojo.FuluCkxxInfo) variable);
        }
        else if (2 == variableId) {
            setAuth((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable cn.telleto.android.digitize.pojo.FuluCkxxInfo Info) {
        // The field is written before the flag so the scheduled pass reads the new value; bit 0x1
        // makes executeBindings re-read info.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the info input changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setAuth(@Nullable java.lang.Boolean Auth) {
        this.mAuth = Auth;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets setters called during the pass set fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoWord = null;
        java.lang.String infoChn = null;
        java.lang.String infoSymbol = null;
        int variantViewVISIBLEViewGONE = 0;
        cn.telleto.android.digitize.pojo.FuluCkxxInfo info = mInfo;
        boolean infoVariantNotNull = false;
        java.util.List<cn.telleto.android.digitize.pojo.FuluCkxxInfo.VariantInfo> infoVariant = null;
        int chnViewVISIBLEViewGONE = 0;
        boolean infoChnNotNull = false;
        int symbolViewVISIBLEViewGONE = 0;
        boolean infoSymbolNotNull = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null info leaves all four strings null, so define, symbol and variant become
                // GONE and the text views receive null.
                if (info != null) {
                    // read info.word
                    infoWord = info.getWord();
                    // read info.variant
                    infoVariant = info.getVariant();
                    // read info.chn
                    infoChn = info.getChn();
                    // read info.symbol
                    infoSymbol = info.getSymbol();
                }


                // Example: an info with chn set but symbol and variant null gives define VISIBLE,
                // symbol GONE and variant GONE.
                infoVariantNotNull = infoVariant != null;
                infoChnNotNull = infoChn != null;
                infoSymbolNotNull = infoSymbol != null;
            // These bits record which side of each null check was taken, matching flags 3 to 8 in
            // the mapping below.
            if((dirtyFlags & 0x5L) != 0) {
                if(infoVariantNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoChnNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(infoSymbolNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                variantViewVISIBLEViewGONE = infoVariantNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                chnViewVISIBLEViewGONE = infoChnNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                symbolViewVISIBLEViewGONE = infoSymbolNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Fonts are applied only when the full-invalidation bit is set, not on every info change.
        if ((dirtyFlags & 0x4L) != 0) {

            welderex.hub.FontTextHelper.applyFont(this.tvDefine, "font/oxford_learnerdict.ttf");
            welderex.hub.FontTextHelper.applyFont(this.tvKey, "font/oxford_learnerdict.ttf");
            welderex.hub.FontTextHelper.applyFont(this.tvSymbol, "font/oxford_learnerdict.ttf");
            welderex.hub.FontTextHelper.applyFont(this.tvVariant, "font/oxford_learnerdict.ttf");
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvDefine shows the Chinese text and tvKey the word; each visibility update follows
            // the same null check used above.
            welderex.hub.FontTextHelper.setText(this.tvDefine, infoChn);
            this.tvDefine.setVisibility(chnViewVISIBLEViewGONE);
            welderex.hub.FontTextHelper.setText(this.tvKey, infoWord);
            this.tvSymbol.setVisibility(symbolViewVISIBLEViewGONE);
            this.tvVariant.setVisibility(variantViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): auth
        flag 2 (0x4L): null
        flag 3 (0x8L): info.chn == null
        flag 4 (0x10L): info.chn != null
        flag 5 (0x20L): info.symbol == null
        flag 6 (0x40L): info.symbol != null
        flag 7 (0x80L): info.variant == null
        flag 8 (0x100L): info.variant != null
    flag mapping end*/
}
