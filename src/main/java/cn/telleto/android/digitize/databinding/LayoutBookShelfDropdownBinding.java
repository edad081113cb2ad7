/*
 * Holds typed references to a shelf dropdown's four child views: an icon, a text and two
 * LinearLayout rows, all under a FrameLayout root. inflate always inflates the layout detached and
 * then adds the root to the parent itself when asked. bind looks up the four children in a fixed
 * order. It throws a NullPointerException naming the first ID that it cannot find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutBookShelfDropdownBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which returns the FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShelfShowIcon;

  @NonNull
  public final LinearLayout llShelfSettingEdit;

  @NonNull
  public final LinearLayout llShelfSettingShow;

  @NonNull
  public final TextView tvShelfShowText;

  private LayoutBookShelfDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivShelfShowIcon, @NonNull LinearLayout llShelfSettingEdit,
      @NonNull LinearLayout llShelfSettingShow, @NonNull TextView tvShelfShowText) {
    this.rootView = rootView;
    this.ivShelfShowIcon = ivShelfShowIcon;
    this.llShelfSettingEdit = llShelfSettingEdit;
    this.llShelfSettingShow = llShelfSettingShow;
    this.tvShelfShowText = tvShelfShowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookShelfDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated views get no parent layout params and stay detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookShelfDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is this layout's own root. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_book_shelf_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookShelfDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // failing ID.
    missingId: {
      id = R.id.iv_shelf_show_icon;
      ImageView ivShelfShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShelfShowIcon == null) {
        break missingId;
      }

      id = R.id.ll_shelf_setting_edit;
      LinearLayout llShelfSettingEdit = ViewBindings.findChildViewById(rootView, id);
      if (llShelfSettingEdit == null) {
        break missingId;
      }

      id = R.id.ll_shelf_setting_show;
      LinearLayout llShelfSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (llShelfSettingShow == null) {
        break missingId;
      }

      id = R.id.tv_shelf_show_text;
      TextView tvShelfShowText = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfShowText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. A root of any other type throws a
      // ClassCastException.
      return new LayoutBookShelfDropdownBinding((FrameLayout) rootView, ivShelfShowIcon,
          llShelfSettingEdit, llShelfSettingShow, tvShelfShowText);
    }
    // The message uses the resource name of the failed ID. For example, if the third lookup fails,
    // it names ll_shelf_setting_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
