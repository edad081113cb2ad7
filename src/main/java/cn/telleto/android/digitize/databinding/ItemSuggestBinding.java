/*
 * Holds the views of the item_suggest layout: a LinearLayout root with two inner LinearLayouts and
 * three text views, all required. inflate creates the tree, attaches it only on request and hands
 * it to bind, which looks up the five ids in a fixed order and throws on the first absent one.
 * Every field of a returned binding is non-null, and the fields never change after construction.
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

public final class ItemSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultDefTextView;

  /**
   * A LinearLayout found by id; the text views are looked up separately from the root, not through
   * it.
   */
  @NonNull
  public final LinearLayout defaultItem;

  @NonNull
  public final TextView defaultWordTextView;

  @NonNull
  public final LinearLayout groupItem;

  @NonNull
  public final TextView groupTextView;

  /**
   * Private; reached only from bind after all five lookups succeed.
   */
  private ItemSuggestBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultDefTextView,
      @NonNull LinearLayout defaultItem, @NonNull TextView defaultWordTextView,
      @NonNull LinearLayout groupItem, @NonNull TextView groupTextView) {
    this.rootView = rootView;
    this.defaultDefTextView = defaultDefTextView;
    this.defaultItem = defaultItem;
    this.defaultWordTextView = defaultWordTextView;
    this.groupItem = groupItem;
    this.groupTextView = groupTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, while attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.item_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: if both defaultItem and groupTextView are
      // missing, only defaultItem appears in the message.
      id = R.id.defaultDefTextView;
      TextView defaultDefTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultDefTextView == null) {
        break missingId;
      }

      id = R.id.defaultItem;
      LinearLayout defaultItem = ViewBindings.findChildViewById(rootView, id);
      if (defaultItem == null) {
        break missingId;
      }

      id = R.id.defaultWordTextView;
      TextView defaultWordTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultWordTextView == null) {
        break missingId;
      }

      id = R.id.groupItem;
      LinearLayout groupItem = ViewBindings.findChildViewById(rootView, id);
      if (groupItem == null) {
        break missingId;
      }

      id = R.id.groupTextView;
      TextView groupTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTextView == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the root is another type.
      return new ItemSuggestBinding((LinearLayout) rootView, defaultDefTextView, defaultItem,
          defaultWordTextView, groupItem, groupTextView);
    }
    // The message carries the resource name, in the form package:id/entry, of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
