/*
 * Binds a WordSubItem to a layout holding a root LinearLayout, a word TextView and an image view,
 * and shows the item's word as bold HTML in a custom font. setData stores the item and sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2; both schedule a rebind rather than touching the views.
 * executeBindings takes and clears the flags under the object lock, then redraws only what they
 * select. The font is applied only when bit 0x2 is set, while the text is rebuilt when either bit
 * is set.
 */
package cn.telleto.android.digitize.databinding;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


import welderex.hub.FontTextHelper;
import welderex.hub.HtmlCompat2;
import welderex.hub.TextConverter;
import welderex.hub.NullChecks;

public class LayoutSceneImgDefBindingImpl extends LayoutSceneImgDefBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image view is found by id, at binding slot 2; mapBindings fills slots 0 and 1,
        // the root and the word view, without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.iv_image_serach, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView wordView;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutSceneImgDefBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the array mapBindings returns: root, word view and image view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSceneImgDefBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wordView = (android.widget.TextView) bindings[1];
        this.wordView.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings apply both the font and
        // the text, even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten; the text is still
                // rebuilt because executeBindings tests the combined mask 0x3.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id changes nothing and returns false.
        if (12 == variableId) {
            setData((cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 12 that setVariable accepts, then schedules a rebind instead of
        // updating the view at once.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no fields are observed and every
        // call reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags inside the lock means a setData arriving during this
            // pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        cn.telleto.android.digitize.pojo.SceneImageRectInfo.WordSubItem data = mData;
        java.lang.String boldWord = null;
        java.lang.String styledWord = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null data or a null word gives an empty text rather than the word null.
            java.lang.String word = data != null ? data.getWord() : null;
            boldWord = word != null ? "<b>" + word + "</b>" : "";
        }
        // Bit 0x2 comes only from invalidateAll, so a plain setData never reapplies the font.
        if ((dirtyFlags & 0x2L) != 0) {
            FontTextHelper.setFont(this.wordView, "font/oxford_learnerdict.ttf");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextView textView = this.wordView;
            NullChecks.checkParameterNotNull(textView, "textView");
            if (boldWord == null || boldWord.length() == 0) {
                textView.setText(new SpannableString(""));
            }
            // Shows the part of speech in grey italics
            java.lang.String posStyled = null;
            if (boldWord != null) {
                // For a word such as run<pos>verb</pos>, the two replacements yield <b>run<i><font
                // color='#A1A1A1'>verb  </i></font></b>.
                posStyled = boldWord.replace("<pos>", "<i><font color='#A1A1A1'>");
            }
            if (posStyled != null) {
                styledWord = posStyled.replace("</pos>", "  </i></font>");
            }
            Spanned spanned;
            // From API 24 the HtmlCompat2 path is used; older releases fall back to the
            // single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both branches pass the markup through the same KeyEncoder conversion; only the
                // HTML parser call differs.
                spanned = HtmlCompat2.toSpanned(TextConverter.KeyEncoder.INSTANCE.convertDef(styledWord));
            } else {
                spanned = Html.fromHtml(TextConverter.KeyEncoder.INSTANCE.convertDef(styledWord));
            }
            textView.setText(spanned);
        }
    }
}
