/*
 * Binds the views of the bind-mobile activity layout to typed fields. inflate creates the layout
 * and passes its root to bind. bind looks up each child by ID, wraps the included layouts in their
 * own binding classes and builds the instance, and getRoot hands back the root LinearLayout. The
 * button, privacy, mobile-login and toolbar views are required, while the logo include may be
 * absent.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityBindMobileBinding implements ViewBinding {

    @NonNull
    public final Button btnCommit;

    /**
     * Null when the bound layout has no include_logo_view child; bind does not treat its absence
     * as an error.
     */
    @Nullable
    public final LayoutAccountLogoBinding includeLogoView;

    @NonNull
    public final LayoutPrivacyBinding llWelderexPrivacy;

    @NonNull
    public final LoginByMobileBinding mobileLoginView;

    /**
     * The same object as the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AccountToolbarBinding toolbarInclude;

    public ActivityBindMobileBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @Nullable LayoutAccountLogoBinding layoutAccountLogoBinding, @NonNull LayoutPrivacyBinding layoutPrivacyBinding, @NonNull LoginByMobileBinding loginByMobileBinding, @NonNull AccountToolbarBinding accountToolbarBinding) {
        this.root = linearLayout;
        this.btnCommit = button;
        this.includeLogoView = layoutAccountLogoBinding;
        this.llWelderexPrivacy = layoutPrivacyBinding;
        this.mobileLoginView = loginByMobileBinding;
        this.toolbarInclude = accountToolbarBinding;
    }

    /**
     * Checks the required views in a fixed order and stops at the first missing one. The id local
     * is set to each required ID before its lookup, so the exception names the one that failed. If
     * btn_commit is found but ll_welderex_privacy is not, the message ends with the resource name
     * of ll_welderex_privacy. A root view that is not a LinearLayout throws ClassCastException.
     */
    @NonNull
    public static ActivityBindMobileBinding bind(@NonNull View view) {
        int id = R.id.btn_commit;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_commit);
        if (button != null) {
            View logoView = ViewBindings.findChildViewById(view, R.id.include_logo_view);
            // The logo include is optional, so a missing child leaves the field null instead of
            // aborting the bind.
            LayoutAccountLogoBinding layoutAccountLogoBinding = logoView != null ? LayoutAccountLogoBinding.bind(logoView) : null;
            id = R.id.ll_welderex_privacy;
            View privacyView = ViewBindings.findChildViewById(view, R.id.ll_welderex_privacy);
            if (privacyView != null) {
                LayoutPrivacyBinding layoutPrivacyBinding = LayoutPrivacyBinding.bind(privacyView);
                id = R.id.mobile_login_view;
                View mobileLoginRoot = ViewBindings.findChildViewById(view, R.id.mobile_login_view);
                if (mobileLoginRoot != null) {
                    LoginByMobileBinding loginByMobileBinding = LoginByMobileBinding.bind(mobileLoginRoot);
                    id = R.id.toolbar_include;
                    View toolbarRoot = ViewBindings.findChildViewById(view, R.id.toolbar_include);
                    if (toolbarRoot != null) {
                        AccountToolbarBinding accountToolbarBinding = AccountToolbarBinding.bind(toolbarRoot);
                        TextView codeSendFinishView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_code_send_finish);
                        return new ActivityBindMobileBinding((LinearLayout) view, button, layoutAccountLogoBinding, layoutPrivacyBinding, loginByMobileBinding, accountToolbarBinding);
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root is not attached to any view group.
     */
    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true the view is added with
        // addView first and only then bound, so a failed bind still leaves it in the parent. A
        // true flag with a null viewGroup throws NullPointerException.
        View inflatedView = layoutInflater.inflate(R.layout.activity_bind_mobile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflatedView);
        }
        return bind(inflatedView);
    }
}
