/*
 * Gives typed access to the views of activity_user_product: a LinearLayout root holding three
 * login-state containers, a RecyclerView and a TextView. inflate creates the view tree and hands
 * it to bind. bind looks up each required child by id and builds the holder only when all five are
 * found; otherwise it fails with the missing view's resource name.
 */
package cn.telleto.android.digitize.databinding;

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

public final class ActivityUserProductBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthNeedLogin;

  @NonNull
  public final LinearLayout llHasLogin;

  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvActivateHistoryAccount;

  private ActivityUserProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAuthNeedLogin, @NonNull LinearLayout llHasLogin,
      @NonNull LinearLayout llNoLogin, @NonNull RecyclerView recycleView,
      @NonNull TextView tvActivateHistoryAccount) {
    this.rootView = rootView;
    this.llAuthNeedLogin = llAuthNeedLogin;
    this.llHasLogin = llHasLogin;
    this.llNoLogin = llNoLogin;
    this.recycleView = recycleView;
    this.tvActivateHistoryAccount = tvActivateHistoryAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so the layout params are still
    // resolved against parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break the first missing view's
    // id is still there for the error message. Views are checked in a fixed order, and the first
    // absent one stops the search.
    missingId: {
      id = R.id.ll_auth_need_login;
      LinearLayout llAuthNeedLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAuthNeedLogin == null) {
        break missingId;
      }

      id = R.id.ll_has_login;
      LinearLayout llHasLogin = ViewBindings.findChildViewById(rootView, id);
      if (llHasLogin == null) {
        break missingId;
      }

      id = R.id.ll_no_login;
      LinearLayout llNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNoLogin == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_activate_history_account;
      TextView tvActivateHistoryAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateHistoryAccount == null) {
        break missingId;
      }

      return new ActivityUserProductBinding((LinearLayout) rootView, llAuthNeedLogin, llHasLogin,
          llNoLogin, recycleView, tvActivateHistoryAccount);
    }
    // Turns the numeric id into its resource name for a readable error. This line runs only after
    // a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
