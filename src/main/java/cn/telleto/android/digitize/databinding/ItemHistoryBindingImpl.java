/*
 * Implements the history item binding as view lookup only. Views are found once by id at
 * construction, and the binding holds no variables or expressions. setVariable, onFieldChange and
 * executeBindings keep the ViewDataBinding contract without changing any view. The dirty flag only
 * records whether a first pass is pending.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ItemHistoryBindingImpl extends ItemHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Every child view is located by id, in slots 1 to 7; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clear_group, 1);
    sViewsWithIds.put(R.id.deleteAllBtn, 2);
    sViewsWithIds.put(R.id.item_group, 3);
    sViewsWithIds.put(R.id.deleteSingleIV, 4);
    sViewsWithIds.put(R.id.historyWordTV, 5);
    sViewsWithIds.put(R.id.historySymbolTV, 6);
    sViewsWithIds.put(R.id.historyParaphraseTV, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor arguments map slot 1 to clearGroup, 2 to deleteAllBtn, 4 to deleteSingleIV,
    // 7 to paraphrase, 6 to symbol, 5 to word and 3 to itemGroup.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (ImageView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (RelativeLayout) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    // Reports success for any id and any value, although nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag makes hasPendingBindings return false after the first pass, since there
    // are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
