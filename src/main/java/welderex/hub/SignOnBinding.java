/*
 * Binds the views of the activity_sign_on layout. inflate inflates the layout and hands the root
 * to bind, which finds each child by id, wraps the included layouts in their own bindings and
 * returns a SignOnBinding. Five children are required and a missing one ends binding with a
 * NullPointerException naming its resource; the logo and privacy includes are optional and stay
 * null when absent.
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

public final class SignOnBinding implements ViewBinding {
    /**
     * Binding of the included account_login_view layout.
     */
    @NonNull
    public final AccountLoginBinding accountLoginBinding;
    /**
     * The required btn_login button.
     */
    @NonNull
    public final Button loginButton;
    /**
     * Null when the layout has no include_logo_view.
     */
    @Nullable
    public final LayoutAccountLogoBinding logoBinding;
    /**
     * Binding of the included mobile_login_view layout.
     */
    @NonNull
    public final LoginByMobileBinding mobileLoginBinding;
    /**
     * Null when the layout has no ll_welderex_privacy.
     */
    @Nullable
    public final LayoutPrivacyBinding privacyBinding;
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * The required ll_third_part_root container.
     */
    @NonNull
    public final LinearLayout thirdPartRoot;
    /**
     * Binding of the included toolbar_include layout.
     */
    @NonNull
    public final AccountToolbarBinding toolbarBinding;

    // 界面代码使用的字段名（与上面的字段是同一视图）
    @NonNull
    public final AccountLoginBinding accountLoginView;
    @NonNull
    public final LoginByMobileBinding mobileLoginView;
    @NonNull
    public final AccountToolbarBinding toolbarInclude;
    /**
     * Same object as logoBinding, so also null when the logo include is absent.
     */
    @Nullable
    public final LayoutAccountLogoBinding accountLogoInclude;
    /**
     * Same object as privacyBinding, so also null when the privacy view is absent.
     */
    @Nullable
    public final LayoutPrivacyBinding privacyInclude;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final LinearLayout llLoginChannel;

    /**
     * Each alias field receives the same argument as its counterpart, so the two sets always hold
     * the same objects.
     */
    public SignOnBinding(@NonNull LinearLayout linearLayout, @NonNull AccountLoginBinding accountLoginBinding, @NonNull Button button, @Nullable LayoutAccountLogoBinding layoutAccountLogoBinding, @Nullable LayoutPrivacyBinding layoutPrivacyBinding, @NonNull LinearLayout linearLayout2, @NonNull LoginByMobileBinding loginByMobileBinding, @NonNull AccountToolbarBinding accountToolbarBinding) {
        this.rootView = linearLayout;
        this.accountLoginBinding = accountLoginBinding;
        this.loginButton = button;
        this.logoBinding = layoutAccountLogoBinding;
        this.privacyBinding = layoutPrivacyBinding;
        this.thirdPartRoot = linearLayout2;
        this.mobileLoginBinding = loginByMobileBinding;
        this.toolbarBinding = accountToolbarBinding;
        this.accountLoginView = accountLoginBinding;
        this.mobileLoginView = loginByMobileBinding;
        this.toolbarInclude = accountToolbarBinding;
        this.accountLogoInclude = layoutAccountLogoBinding;
        this.privacyInclude = layoutPrivacyBinding;
        this.btnLogin = button;
        this.llLoginChannel = linearLayout2;
    }

    @NonNull
    public static SignOnBinding bind(@NonNull View view) {
        // Holds the id of the first required view found missing; it only feeds the exception
        // message.
        int i;
        // Lookups run in a fixed order, so when several required views are missing the message
        // names the first of account_login_view, btn_login, ll_third_part_root, mobile_login_view
        // and toolbar_include.
        View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.account_login_view);
        if (findChildViewById2 != null) {
            AccountLoginBinding bind = AccountLoginBinding.bind(findChildViewById2);
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_login);
            if (button != null) {
                View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.include_logo_view);
                // An absent logo include yields null instead of failing.
                LayoutAccountLogoBinding bind2 = findChildViewById3 != null ? LayoutAccountLogoBinding.bind(findChildViewById3) : null;
                View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.ll_welderex_privacy);
                LayoutPrivacyBinding bind3 = findChildViewById4 != null ? LayoutPrivacyBinding.bind(findChildViewById4) : null;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_third_part_root);
                if (linearLayout != null) {
                    View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.mobile_login_view);
                    if (findChildViewById5 != null) {
                        LoginByMobileBinding bind4 = LoginByMobileBinding.bind(findChildViewById5);
                        View findChildViewById6 = ViewBindings.findChildViewById(view, R.id.toolbar_include);
                        if (findChildViewById6 != null) {
                            // The root itself is cast to LinearLayout, so a root of another type
                            // throws ClassCastException.
                            return new SignOnBinding((LinearLayout) view, bind, button, bind2, bind3, linearLayout, bind4, AccountToolbarBinding.bind(findChildViewById6));
                        }
                        i = R.id.toolbar_include;
                    } else {
                        i = R.id.mobile_login_view;
                    }
                } else {
                    i = R.id.ll_third_part_root;
                }
            } else {
                i = R.id.btn_login;
            }
        } else {
            i = R.id.account_login_view;
        }
        // getResourceName turns the id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SignOnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout parameters are not applied.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SignOnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so the parent only supplies layout parameters; attaching
        // happens through addView below, which needs a non-null viewGroup when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.activity_sign_on, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
