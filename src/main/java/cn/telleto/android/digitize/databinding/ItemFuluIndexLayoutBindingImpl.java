/*
 * Turns a word record and an auth flag into the visible state of a dictionary index row. Setters
 * store a value, set a dirty bit under the object lock and request a rebind. executeBindings later
 * takes the dirty bits and refreshes only the views whose inputs changed. The word record drives
 * the text, the key colour and the visibility of the definition and parent word. The auth flag
 * switches between the part-of-speech text and the icon. Fonts are applied once, on the initial
 * pass.
 */
package cn.telleto.android.digitize.databinding;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BianxiWordInfo;

import welderex.hub.FontTextHelper;
import welderex.hub.HtmlCompat2;
import welderex.hub.TextConverter;
import welderex.hub.ViewBindingAdaptersKt;

public class ItemFuluIndexLayoutBindingImpl extends ItemFuluIndexLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only iv_point is found by id, into slot 6; mapBindings fills slots 0 to 5 from the layout's
    // bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_point, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ImageView mboundView5;

  /**
   * Starts as all bits set; the constructor's invalidateAll then narrows it to 0x8, the
   * initial-binding bit.
   */
  private long mDirtyFlags = -1L;

  public ItemFuluIndexLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: slot 0 is the root LinearLayout, slots 1 to 5 are bound views, and slot 6 is
    // the iv_point view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemFuluIndexLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order fixes the slot mapping: slot 6 is ivPoint, 2 is tvDefine, 1 is tvKey, 3
    // is tvParentKey and 4 is tvPos.
    super(bindingComponent, root, 0, (ImageView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvDefine.setTag(null);
    this.tvKey.setTag(null);
    this.tvParentKey.setTag(null);
    this.tvPos.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, so fonts and text are applied even if no variable is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending info or auth bits are replaced by the
        // initial-binding bit alone.
        mDirtyFlags = 8L;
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

  // Variable ids: 19 = info, 2 = auth, 37 = showDef
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an unknown id so callers can tell the variable was not accepted; a value
    // of the wrong type fails in the cast.
    boolean variableSet = true;
    if (19 == variableId) {
      setInfo((BianxiWordInfo) variable);
    }
    else if (2 == variableId) {
      setAuth((Boolean) variable);
    }
    else if (37 == variableId) {
      setShowDef((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable BianxiWordInfo Info) {
    // The field is written before the dirty bit is set, so the pass triggered by requestRebind
    // sees the new record.
    this.mInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setAuth(@Nullable Boolean Auth) {
    this.mAuth = Auth;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setShowDef(@Nullable Boolean showDef) {
    this.mShowDef = showDef;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Flags: 0x1 info, 0x2 auth, 0x8 initial binding
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock. A setter that runs during this pass therefore
    // marks work for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BianxiWordInfo info = mInfo;
    Boolean auth = mAuth;
    String infoWord = null;
    String pos = null;
    String parentWord = null;
    String infoChnJavaLangStringVariable = null;
    boolean posIsNull = false;
    int tvKeyAndroidColorRes = 0;
    int tvDefineVisibility = 0;
    int tvParentKeyVisibility = 0;
    boolean authVisible = false;
    boolean notAuthVisible = false;
    String tvPosText = null;

    // 0x9 is 0x1 or 0x8: the record-derived values are computed when info changed or on the first
    // pass. A null info leaves word, pos, chn and parentWord null and level 0.
    if ((dirtyFlags & 0x9L) != 0) {
        int level = 0;

        if (info != null) {
            infoWord = info.getWord();
            pos = info.getPos();
            level = info.getLevel();
            infoChnJavaLangStringVariable = info.getChn();
            parentWord = info.getParentWord();
        }

        posIsNull = (pos) == (null);
        // For example, level 0 picks font_color_main for tvKey, while level 2 picks
        // color_review_master; a null record also counts as level 0.
        boolean isTopLevel = (level) == (0);
        boolean hasChn = (infoChnJavaLangStringVariable) != (null);
        boolean hasParentWord = (parentWord) != (null);
        // The inner checks repeat the outer condition and always pass here. They add 0x40 or 0x80
        // for pos, 0x100 or 0x200 for level, 0x10 or 0x20 for chn and 0x400 or 0x800 for
        // parentWord.
        if((dirtyFlags & 0x9L) != 0) {
            if(posIsNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(isTopLevel) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasChn) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(hasParentWord) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // level 0 ? @color/font_color_main : @color/color_review_master
        tvKeyAndroidColorRes = ((isTopLevel) ? (getColorFromResource(tvKey, R.color.font_color_main)) : (getColorFromResource(tvKey, R.color.color_review_master)));
        tvDefineVisibility = ((hasChn) ? (View.VISIBLE) : (View.GONE));
        tvParentKeyVisibility = ((hasParentWord) ? (View.VISIBLE) : (View.GONE));
    }
    // 0xa is 0x2 or 0x8; a null auth unboxes to false, so authVisible is false and notAuthVisible
    // is true.
    if ((dirtyFlags & 0xaL) != 0) {

        authVisible = safeUnbox(auth);
        notAuthVisible = safeUnbox(Boolean.valueOf(!authVisible));
    }
    // 0x40 is only set above when pos is non-null, so the string resource is formatted with a real
    // part of speech.
    if ((dirtyFlags & 0x40L) != 0) {
        tvPosText = tvPos.getResources().getString(R.string.symbol, pos);
    }
    // A null pos leaves the tvPos text empty instead of formatting the resource with null.
    if ((dirtyFlags & 0x9L) != 0) {
        if (posIsNull) {
            tvPosText = "";
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // The icon receives the negation of auth and tvPos receives auth itself, so the two views
        // always get opposite flags.
        ViewBindingAdaptersKt.bindSolidVisible(this.mboundView5, notAuthVisible);
        ViewBindingAdaptersKt.bindSolidVisible(this.tvPos, authVisible);
    }
    // Only invalidateAll sets 0x8, so the fonts are applied on the initial pass and after a full
    // invalidation, not on ordinary setter changes.
    if ((dirtyFlags & 0x8L) != 0) {

                FontTextHelper.setFont(this.tvDefine, "font/oxford_learnerdict.ttf");
                FontTextHelper.setFont(this.tvKey, "font/charter_regular.otf");
                FontTextHelper.setFont(this.tvParentKey, "font/charter_regular.otf");
                FontTextHelper.setFont(this.tvPos, "font/oxford_learnerdict.ttf");
    }
    if ((dirtyFlags & 0x9L) != 0) {

                // A missing chn gives tvDefine null text and GONE visibility; the same pattern
                // hides tvParentKey when parentWord is null.
                FontTextHelper.setTextSafe(this.tvDefine, infoChnJavaLangStringVariable);
                this.tvDefine.setVisibility(tvDefineVisibility);
                FontTextHelper.setTextSafe(this.tvKey, infoWord);
                this.tvKey.setTextColor(tvKeyAndroidColorRes);
                // An empty parent word clears the text, otherwise it is shown after an arrow as HTML
                if (parentWord == null || parentWord.length() == 0) {
                    this.tvParentKey.setText(new SpannableString(""));
                } else {
                    Spanned spanned;
                    // On API 24 and up the text goes through HtmlCompat2, below that through
                    // Html.fromHtml. Both get the same arrow-prefixed converted markup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = HtmlCompat2.toSpanned(TextConverter.KeyEncoder.INSTANCE.formatParentKey("\u2192" + parentWord));
                    } else {
                        spanned = Html.fromHtml(TextConverter.KeyEncoder.INSTANCE.formatParentKey("\u2192" + parentWord));
                    }
                    this.tvParentKey.setText(spanned);
                }
                this.tvParentKey.setVisibility(tvParentKeyVisibility);
                FontTextHelper.setTextSafe(this.tvPos, tvPosText);
    }
  }
}
