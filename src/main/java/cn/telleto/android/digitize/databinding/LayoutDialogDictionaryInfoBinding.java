/*
 * Holds typed references to the child views of layout_dialog_dictionary_info, whose root must be a
 * LinearLayout. There are two ways to get an instance. inflate builds the view tree and hands it
 * to bind, or a caller passes bind a tree it already has. bind looks up every required child by id
 * in a fixed order. It either returns a binding whose fields all point at those views, or throws
 * on the first id it cannot find. After construction the instance holds nothing but these final
 * references.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogDictionaryInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBody;

  @NonNull
  public final ImageView dictionaryInfoImage;

  @NonNull
  public final TextView dictionaryInfoIntroduce;

  @NonNull
  public final LinearLayout dictionaryInfoLl;

  @NonNull
  public final TextView dictionaryInfoName;

  @NonNull
  public final ScrollView dictionaryInfoSv;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final TextView openMemberBtn;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null.
   */
  private LayoutDialogDictionaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvBody, @NonNull ImageView dictionaryInfoImage,
      @NonNull TextView dictionaryInfoIntroduce, @NonNull LinearLayout dictionaryInfoLl,
      @NonNull TextView dictionaryInfoName, @NonNull ScrollView dictionaryInfoSv,
      @NonNull FloatingActionButton fabClose, @NonNull TextView openMemberBtn) {
    this.rootView = rootView;
    this.cvBody = cvBody;
    this.dictionaryInfoImage = dictionaryInfoImage;
    this.dictionaryInfoIntroduce = dictionaryInfoIntroduce;
    this.dictionaryInfoLl = dictionaryInfoLl;
    this.dictionaryInfoName = dictionaryInfoName;
    this.dictionaryInfoSv = dictionaryInfoSv;
    this.fabClose = fabClose;
    this.openMemberBtn = openMemberBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's XML layout params, and the new tree
   * stays detached.
   */
  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. A non-null parent here
    // only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_dialog_dictionary_info, parent, false);
    // Passing attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDictionaryInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each step stores its id before the lookup. If cv_body is found but dictionary_info_image is
    // not, id still holds R.id.dictionary_info_image at the break, and that is the name reported
    // below.
    missingId: {
      id = R.id.cv_body;
      CardView cvBody = ViewBindings.findChildViewById(rootView, id);
      if (cvBody == null) {
        break missingId;
      }

      id = R.id.dictionary_info_image;
      ImageView dictionaryInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInfoImage == null) {
        break missingId;
      }

      id = R.id.dictionary_info_introduce;
      TextView dictionaryInfoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInfoIntroduce == null) {
        break missingId;
      }

      id = R.id.dictionary_info_ll;
      LinearLayout dictionaryInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInfoLl == null) {
        break missingId;
      }

      id = R.id.dictionary_info_name;
      TextView dictionaryInfoName = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInfoName == null) {
        break missingId;
      }

      id = R.id.dictionary_info_sv;
      ScrollView dictionaryInfoSv = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryInfoSv == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.open_member_btn;
      TextView openMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMemberBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new LayoutDialogDictionaryInfoBinding((LinearLayout) rootView, cvBody,
          dictionaryInfoImage, dictionaryInfoIntroduce, dictionaryInfoLl, dictionaryInfoName,
          dictionaryInfoSv, fabClose, openMemberBtn);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so
    // the message ends in something like id/fab_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
