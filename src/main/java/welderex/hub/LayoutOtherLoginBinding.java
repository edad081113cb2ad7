/*
 * Binds the views of the other-login layout to typed fields. inflate inflates the layout, attaches
 * it to the parent if asked, and hands the root to bind. bind looks up each child by ID. The
 * privacy include is optional and the other views are required. A missing required view throws
 * NullPointerException naming its resource.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * A view binding for the layout/layout_other_login.xml resource file.
 */
public final class LayoutOtherLoginBinding implements ViewBinding {

  /**
   * Also returned by getRoot; bind casts the root view to LinearLayout, so the layout root must be
   * one.
   */
  public final @NonNull LinearLayout rootLayout;

  /**
   * Null when the layout has no ll_welderex_privacy view; bind does not fail in that case.
   */
  public final @Nullable LayoutPrivacyBinding llWelderexPrivacy;
  // LoginChannelView 使用的名字（同一个 include）
  public final @Nullable LayoutPrivacyBinding privacyBinding;
  public final @NonNull RecyclerView recycleView;

  public final @NonNull TextView tvLoginWithAccount;

  public final @NonNull TextView tvLoginWithMobile;

  public final @NonNull TextView tvLoginWithShanyan;

  public final @NonNull TextView tvOtherLoginTips;
  public LayoutOtherLoginBinding(@NonNull LinearLayout rootLayout,
      @Nullable LayoutPrivacyBinding llWelderexPrivacy, @NonNull RecyclerView recycleView,
      @NonNull TextView tvLoginWithAccount, @NonNull TextView tvLoginWithMobile,
      @NonNull TextView tvLoginWithShanyan, @NonNull TextView tvOtherLoginTips) {
    this.rootLayout = rootLayout;
    this.llWelderexPrivacy = llWelderexPrivacy;
    // Both privacy fields hold the same binding, so either name reaches the same include, and both
    // are null together.
    this.privacyBinding = llWelderexPrivacy;
    this.recycleView = recycleView;
    this.tvLoginWithAccount = tvLoginWithAccount;
    this.tvLoginWithMobile = tvLoginWithMobile;
    this.tvLoginWithShanyan = tvLoginWithShanyan;
    this.tvOtherLoginTips = tvOtherLoginTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only supplies layout
    // params; attaching happens through addView below.
    View root = inflater.inflate(R.layout.layout_other_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block for the error path, with id still holding the ID that was not
    // found.
    missingId: {
      View llWelderexPrivacy;
      llWelderexPrivacy = ViewBindings.findChildViewById(rootView, R.id.ll_welderex_privacy);
      LayoutPrivacyBinding privacyBinding = null;
      // Optional view: when it is absent there is no break, and privacyBinding stays null.
      if (llWelderexPrivacy != null) {
        privacyBinding = LayoutPrivacyBinding.bind(llWelderexPrivacy);
      }
      // Throws ClassCastException when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;
      // id is set before each lookup so that the error message can name the view that is missing.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_login_with_account;
      TextView tvLoginWithAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_with_mobile;
      TextView tvLoginWithMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithMobile == null) {
        break missingId;
      }

      id = R.id.tv_login_with_shanyan;
      TextView tvLoginWithShanyan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithShanyan == null) {
        break missingId;
      }

      id = R.id.tv_other_login_tips;
      TextView tvOtherLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginTips == null) {
        break missingId;
      }

      return new LayoutOtherLoginBinding(rootLayout, privacyBinding, recycleView,
          tvLoginWithAccount, tvLoginWithMobile, tvLoginWithShanyan, tvOtherLoginTips);
    }
    // getResourceName returns the form package:type/entry, so a missing recycle_view yields a
    // message ending in id/recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
