/*
 * Plain view binding for the full-screen test layout, with no data-binding variables. inflate
 * always inflates detached, attaches to the parent by hand when asked, and then calls bind, which
 * checks that the dragPositionText child exists before wrapping the root FrameLayout, or throws
 * naming the absent id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class FragmentFullScreenTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentFullScreenTestBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the root returned is the layout's own, then adds it manually;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_full_screen_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenTestBinding bind(@NonNull View rootView) {
    int id;
    // The success path returns from inside the labeled block; break missingId jumps past the
    // return to the error.
    missingId: {
      id = R.id.dragPositionText;
      // The view is looked up only to prove it exists; the binding keeps no reference to it.
      TextView dragPositionText = ViewBindings.findChildViewById(rootView, id);
      if (dragPositionText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
      return new FragmentFullScreenTestBinding((FrameLayout) rootView);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
