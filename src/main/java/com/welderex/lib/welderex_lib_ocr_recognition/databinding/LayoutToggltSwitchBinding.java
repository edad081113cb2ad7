/*
 * Plain view binding for layout_togglt_switch whose only stored reference is the LinearLayout
 * root. inflate inflates without attaching, adds the view to the parent only on request, then
 * calls bind. bind requires two child TextViews, the original text view and the translated text
 * view. It throws with the first missing one's resource name, and it builds the binding from the
 * root only.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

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

public final class LayoutToggltSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutToggltSwitchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToggltSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToggltSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the view is added manually below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_togglt_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToggltSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. If originalTextView is missing, the block is left
    // before translatedTextView is checked, and the error names originalTextView.
    missingId: {
      id = R.id.originalTextView;
      TextView originalTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalTextView == null) {
        break missingId;
      }

      id = R.id.translatedTextView;
      TextView translatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (translatedTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Both child lookups only decide whether
      // bind succeeds; neither view is stored.
      return new LayoutToggltSwitchBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
