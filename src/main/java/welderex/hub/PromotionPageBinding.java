/*
 * View binding for the promotion page layout. bind looks up eight required child views by id under
 * the root and throws NullPointerException naming the first id it cannot find. Otherwise it wraps
 * those views together with the root, cast to ConstraintLayout. inflate inflates the layout
 * without attaching it, adds it to the parent if asked, then passes the new root to bind.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.github.ybq.android.spinkit.SpinKitView;

public final class PromotionPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView toolbarBackIcon;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView reloadText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Bound from R.id.webview_content; field names here differ from their ids, e.g. emptyIcon comes
   * from iv_empty_icon. progressView and webviewContainer get no second field.
   */
  @NonNull
  public final FrameLayout webviewContainer;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView ivEmptyIcon;
  @NonNull
  public final ImageView ivToolbarBack;
  @NonNull
  public final ImageView ivToolbarClose;
  @NonNull
  public final LinearLayout llLoading;
  @NonNull
  public final TextView tvReload;
  @NonNull
  public final TextView tvToolbarTitle;

  public PromotionPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull ImageView toolbarBackIcon, @NonNull ImageView toolbarCloseIcon,
      @NonNull LinearLayout loadingLayout, @NonNull SpinKitView progressView,
      @NonNull TextView reloadText, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.loadingLayout = loadingLayout;
    this.progressView = progressView;
    this.reloadText = reloadText;
    this.toolbarTitle = toolbarTitle;
    this.webviewContainer = webviewContainer;
    // Each alias holds the same instance as its field above, so both names see the same view;
    // adding a view with an alias means setting both here.
    this.ivEmptyIcon = this.emptyIcon;
    this.ivToolbarBack = this.toolbarBackIcon;
    this.ivToolbarClose = this.toolbarCloseIcon;
    this.llLoading = this.loadingLayout;
    this.tvReload = this.reloadText;
    this.tvToolbarTitle = this.toolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and bind receives that root; attaching happens through addView instead, which throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.base_layout_activity_promotion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; the lookup
    // order decides which missing id is reported when several are absent.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      ImageView toolbarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webview_content;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PromotionPageBinding((ConstraintLayout) rootView, emptyIcon, toolbarBackIcon,
          toolbarCloseIcon, loadingLayout, progressView, reloadText, toolbarTitle,
          webviewContainer);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/tv_reload after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
