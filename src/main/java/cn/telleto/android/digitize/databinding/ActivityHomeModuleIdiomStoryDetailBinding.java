/*
 * Wraps the activity_home_module_idiom_story_detail layout: a LinearLayout root, an included audio
 * control, a spacer view, a title row with its TextView and a FrameLayout for web content. bind
 * looks up the five children by id in a fixed order. It stops at the first one missing and throws
 * NullPointerException with that view's resource name. The audio control is not kept as a raw view
 * but wrapped in its own LayoutAudioPlayControlBinding, so its inner views are reached through
 * llAudioControl.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityHomeModuleIdiomStoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAudioPlayControlBinding llAudioControl;

  @NonNull
  public final View llAudioSpace;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webviewContent;

  private ActivityHomeModuleIdiomStoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAudioPlayControlBinding llAudioControl, @NonNull View llAudioSpace,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle,
      @NonNull FrameLayout webviewContent) {
    this.rootView = rootView;
    this.llAudioControl = llAudioControl;
    this.llAudioSpace = llAudioSpace;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeModuleIdiomStoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeModuleIdiomStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home_module_idiom_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeModuleIdiomStoryDetailBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_audio_control;
      // The included layout is found as a plain View and then bound with its own binding class;
      // that bind runs before the remaining lookups.
      View llAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (llAudioControl == null) {
        break missingId;
      }
      LayoutAudioPlayControlBinding binding_llAudioControl = LayoutAudioPlayControlBinding.bind(llAudioControl);

      id = R.id.ll_audio_space;
      // llAudioSpace is kept as a bare View, so any view type with this id is accepted.
      View llAudioSpace = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSpace == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last: if only webview_content is missing, id ends as its id and every earlier
      // lookup has already succeeded.
      id = R.id.webview_content;
      FrameLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The cast expects the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHomeModuleIdiomStoryDetailBinding((LinearLayout) rootView,
          binding_llAudioControl, llAudioSpace, llTitle, tvTitle, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
