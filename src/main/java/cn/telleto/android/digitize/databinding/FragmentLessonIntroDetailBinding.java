/*
 * View binding for the lesson intro detail layout. inflate builds the view tree and hands it to
 * bind, which looks up the five required child views once and keeps them in final fields, with the
 * LinearLayout root returned by getRoot.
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

/**
 * Instances come only from bind, which either finds all five views or throws. A constructed
 * binding therefore never holds a null view.
 */
public final class FragmentLessonIntroDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freeTasteBtn;

  @NonNull
  public final TextView openMemberBtn;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView userLoginTip;

  @NonNull
  public final FrameLayout webView;

  private FragmentLessonIntroDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freeTasteBtn, @NonNull TextView openMemberBtn, @NonNull TextView tvReload,
      @NonNull TextView userLoginTip, @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.freeTasteBtn = freeTasteBtn;
    this.openMemberBtn = openMemberBtn;
    this.tvReload = tvReload;
    this.userLoginTip = userLoginTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonIntroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added just after, so it goes into the parent
    // exactly once. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_lesson_intro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonIntroDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the labelled block it still holds the
    // id of the first view not found. Lookups stop at that first miss.
    missingId: {
      id = R.id.free_taste_btn;
      TextView freeTasteBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeTasteBtn == null) {
        break missingId;
      }

      id = R.id.open_member_btn;
      TextView openMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMemberBtn == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.user_login_tip;
      TextView userLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTip == null) {
        break missingId;
      }

      id = R.id.web_view;
      FrameLayout webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new FragmentLessonIntroDetailBinding((LinearLayout) rootView, freeTasteBtn,
          openMemberBtn, tvReload, userLoginTip, webView);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
