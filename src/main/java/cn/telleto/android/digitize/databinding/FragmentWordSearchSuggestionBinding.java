/*
 * Holds typed references for the word-search suggestion layout: a ConstraintLayout root holding
 * one message TextView. inflate takes its layout id from this app's R class, while bind reads the
 * message id from another imported R class. The two must resolve to the same id value for the
 * lookup to find the view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class FragmentWordSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * The same object as rootView, the layout root itself.
   */
  @NonNull
  public final ConstraintLayout search;

  private FragmentWordSearchSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull ConstraintLayout search) {
    this.rootView = rootView;
    this.message = message;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_word_search_suggestion, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is the search container itself. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout search = (ConstraintLayout) rootView;

      return new FragmentWordSearchSuggestionBinding((ConstraintLayout) rootView, message, search);
    }
    // id still holds the message id, the only lookup, so the error always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
