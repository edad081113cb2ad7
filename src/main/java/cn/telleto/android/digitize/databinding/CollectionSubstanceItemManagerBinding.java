/*
 * Wraps a layout whose root is a FrameLayout holding four LinearLayout rows, so callers get typed
 * references instead of repeated id lookups. Both inflate methods end in bind, and bind may also
 * be handed a view inflated elsewhere. bind resolves each child id in turn and builds the holder
 * only when all four are found. The holder keeps nothing but these references, so each instance
 * belongs to one inflated view tree.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class CollectionSubstanceItemManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collectSettingDeleteLl;

  @NonNull
  public final LinearLayout collectSettingMoveLl;

  @NonNull
  public final LinearLayout collectSettingShowLl;

  @NonNull
  public final LinearLayout collectSettingSortLl;

  private CollectionSubstanceItemManagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collectSettingDeleteLl, @NonNull LinearLayout collectSettingMoveLl,
      @NonNull LinearLayout collectSettingShowLl, @NonNull LinearLayout collectSettingSortLl) {
    this.rootView = rootView;
    this.collectSettingDeleteLl = collectSettingDeleteLl;
    this.collectSettingMoveLl = collectSettingMoveLl;
    this.collectSettingShowLl = collectSettingShowLl;
    this.collectSettingSortLl = collectSettingSortLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionSubstanceItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent still
    // supplies layout params while the attach happens separately through addView; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.collection_substance_item_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionSubstanceItemManagerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labelled block the error names the
    // exact view not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if the delete row exists but the
    // move row does not, id is left at collect_setting_move_ll and the later ids are never
    // checked.
    missingId: {
      id = R.id.collect_setting_delete_ll;
      LinearLayout collectSettingDeleteLl = ViewBindings.findChildViewById(rootView, id);
      if (collectSettingDeleteLl == null) {
        break missingId;
      }

      id = R.id.collect_setting_move_ll;
      LinearLayout collectSettingMoveLl = ViewBindings.findChildViewById(rootView, id);
      if (collectSettingMoveLl == null) {
        break missingId;
      }

      id = R.id.collect_setting_show_ll;
      LinearLayout collectSettingShowLl = ViewBindings.findChildViewById(rootView, id);
      if (collectSettingShowLl == null) {
        break missingId;
      }

      id = R.id.collect_setting_sort_ll;
      LinearLayout collectSettingSortLl = ViewBindings.findChildViewById(rootView, id);
      if (collectSettingSortLl == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CollectionSubstanceItemManagerBinding((FrameLayout) rootView,
          collectSettingDeleteLl, collectSettingMoveLl, collectSettingShowLl,
          collectSettingSortLl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
