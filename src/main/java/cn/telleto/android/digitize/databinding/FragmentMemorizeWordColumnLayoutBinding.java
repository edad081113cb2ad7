/*
 * View binding for the memorize-word column layout. inflate builds the layout and bind looks up
 * its two RecyclerViews, failing fast if either is absent, with the NestedScrollView root returned
 * by getRoot.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Built only by bind after both RecyclerViews are found, so neither field is ever null.
 */
public final class FragmentMemorizeWordColumnLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView classifyWordRv;

  @NonNull
  public final RecyclerView examWordRv;

  private FragmentMemorizeWordColumnLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView classifyWordRv, @NonNull RecyclerView examWordRv) {
    this.rootView = rootView;
    this.classifyWordRv = classifyWordRv;
    this.examWordRv = examWordRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemorizeWordColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemorizeWordColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards. A true attachToParent with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_memorize_word_column_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemorizeWordColumnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block leaves id holding the first id that could not be found,
    // and that id feeds the error message.
    missingId: {
      id = R.id.classify_word_rv;
      RecyclerView classifyWordRv = ViewBindings.findChildViewById(rootView, id);
      if (classifyWordRv == null) {
        break missingId;
      }

      id = R.id.exam_word_rv;
      RecyclerView examWordRv = ViewBindings.findChildViewById(rootView, id);
      if (examWordRv == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout whose root is another type fails here.
      return new FragmentMemorizeWordColumnLayoutBinding((NestedScrollView) rootView, classifyWordRv,
          examWordRv);
    }
    // The missing view's resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
