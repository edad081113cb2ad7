/*
 * Gives typed access to the three TextViews of layout_dialog_dicts_filter, which sit under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves each view by id
 * in a fixed order and either returns the binding or throws on the first missing id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutDialogDictsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView menuFilterAllDicts;

  @NonNull
  public final TextView menuFilterBroughtDicts;

  /**
   * Private, so the only way in is through bind, after all three lookups have succeeded.
   */
  private LayoutDialogDictsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView menuFilterAllDicts,
      @NonNull TextView menuFilterBroughtDicts) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.menuFilterAllDicts = menuFilterAllDicts;
    this.menuFilterBroughtDicts = menuFilterBroughtDicts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDictsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDictsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching happens separately through
    // addView.
    View root = inflater.inflate(R.layout.layout_dialog_dicts_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDictsFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookup order is btnConfirm, then menu_filter_all_dicts, then menu_filter_brought_dicts.
    // If only the last is absent, id holds R.id.menu_filter_brought_dicts when the block exits,
    // and the error names that view.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.menu_filter_all_dicts;
      TextView menuFilterAllDicts = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterAllDicts == null) {
        break missingId;
      }

      id = R.id.menu_filter_brought_dicts;
      TextView menuFilterBroughtDicts = ViewBindings.findChildViewById(rootView, id);
      if (menuFilterBroughtDicts == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A different root type fails here with
      // ClassCastException.
      return new LayoutDialogDictsFilterBinding((LinearLayout) rootView, btnConfirm,
          menuFilterAllDicts, menuFilterBroughtDicts);
    }
    // Resolves the failing id to its full resource name so that the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
