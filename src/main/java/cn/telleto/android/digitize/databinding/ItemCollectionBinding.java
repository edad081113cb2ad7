/*
 * Holds typed references to the views of the item_collection layout: a RelativeLayout root with
 * two ImageViews and two TextViews. Both inflate overloads inflate the layout detached, add it to
 * the parent only on request, and pass the root to bind. bind looks up each child by id and builds
 * the holder, so callers read the public view fields directly and use getRoot for the row's top
 * view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is non-null once an instance exists, because bind throws instead of
   * constructing when any lookup fails.
   */
  @NonNull
  public final ImageView ivCollectionDefault;

  @NonNull
  public final ImageView ivRedpoint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances come only from inflate or bind, after every view has been found.
   */
  private ItemCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCollectionDefault, @NonNull ImageView ivRedpoint,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivCollectionDefault = ivCollectionDefault;
    this.ivRedpoint = ivRedpoint;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the row itself rather than the
    // parent, which bind needs because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order; the first miss breaks out with id still
    // holding the id that failed, so the exception names that view.
    missingId: {
      id = R.id.iv_collection_default;
      ImageView ivCollectionDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionDefault == null) {
        break missingId;
      }

      id = R.id.iv_redpoint;
      ImageView ivRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpoint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemCollectionBinding((RelativeLayout) rootView, ivCollectionDefault, ivRedpoint,
          tvName, tvNum);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
