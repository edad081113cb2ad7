/*
 * View binding for the unbind-mobile layout. Both inflate overloads go through bind, which
 * resolves the commit button, the logo include, the mobile-login include and the toolbar include,
 * wrapping each found include in its own binding. A missing required view raises
 * NullPointerException naming its resource; only the logo view may be absent, and it is then
 * stored as null. The root view must be a LinearLayout.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class UnbindMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * Null when the layout variant has no include_logo_view.
   */
  @Nullable
  public final LayoutAccountLogoBinding includeLogo;

  @NonNull
  public final LoginByMobileBinding mobileLogin;

  @NonNull
  public final AccountToolbarBinding toolbar;

  public UnbindMobileBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @Nullable LayoutAccountLogoBinding includeLogo, @NonNull LoginByMobileBinding mobileLogin,
      @NonNull AccountToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.includeLogo = includeLogo;
    this.mobileLogin = mobileLogin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so the view passed to bind is the
    // inflated root rather than the parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_unbind_mobile, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the ID of the view
    // that was not found.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Optional view: when it is missing there is no break, and the binding stays null.
      id = R.id.include_logo_view;
      View includeLogo = ViewBindings.findChildViewById(rootView, id);
      LayoutAccountLogoBinding includeLogoBinding;
      if (includeLogo != null) {
        includeLogoBinding = LayoutAccountLogoBinding.bind(includeLogo);
      } else {
        includeLogoBinding = null;
      }

      id = R.id.mobile_login_view;
      View mobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (mobileLogin == null) {
        break missingId;
      }
      LoginByMobileBinding mobileLoginBinding = LoginByMobileBinding.bind(mobileLogin);

      id = R.id.toolbar_include;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AccountToolbarBinding toolbarBinding = AccountToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UnbindMobileBinding((LinearLayout) rootView, btnCommit, includeLogoBinding,
          mobileLoginBinding, toolbarBinding);
    }
    // The message carries the full resource name in package:type/entry form, naming the ID that
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
