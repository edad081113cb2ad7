/*
 * Gives direct, typed access to the five required child views of the input-container layout, so
 * callers never search the tree themselves. A binding can only be obtained through inflate or
 * bind, because the constructor is private. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up each view by id beneath that root, casts the root to
 * LinearLayout, and throws if any required view is absent. All fields are final, so a binding
 * never changes once it is built.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutInputContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView ivInputBack;

  @NonNull
  public final ImageView ivInputMark;

  @NonNull
  public final TextInputEditText searchView;

  private LayoutInputContainerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView ivInputBack,
      @NonNull ImageView ivInputMark, @NonNull TextInputEditText searchView) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.inputLayout = inputLayout;
    this.ivInputBack = ivInputBack;
    this.ivInputMark = ivInputMark;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the View returned is the
    // layout's own root rather than parent. The parent is still passed so the root's layout params
    // can be resolved against it.
    View root = inflater.inflate(R.layout.layout_input_container, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException. The
      // one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputContainerBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found. The block returns only when all five lookups succeed.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_input_back;
      ImageView ivInputBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBack == null) {
        break missingId;
      }

      id = R.id.iv_input_mark;
      ImageView ivInputMark = ViewBindings.findChildViewById(rootView, id);
      if (ivInputMark == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextInputEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with ClassCastException.
      return new LayoutInputContainerBinding((LinearLayout) rootView, btnCommit, inputLayout,
          ivInputBack, ivInputMark, searchView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
