/*
 * Binds the views of the reset-password activity layout into typed fields, so callers reach them
 * without repeated lookups. inflate always builds the layout detached from any parent and then
 * hands it to bind. bind looks up each child by ID and wraps the included sub-layouts in their own
 * binding classes. It fails fast with the resource name of the first required view it cannot find.
 * The logo include is optional and may be null, while the commit button, the reset-password view
 * and the toolbar include are required.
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

public final class ActivityResetPasswordBinding implements ViewBinding {

    @NonNull
    public final Button btnCommit;

    /**
     * Null when the layout has no view with the logo include ID; bind does not treat that as an
     * error.
     */
    @Nullable
    public final LayoutAccountLogoBinding includeLogo;

    @NonNull
    public final ResetPwdViewBinding resetPwdView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AccountToolbarBinding toolbarInclude;

    public ActivityResetPasswordBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @Nullable LayoutAccountLogoBinding layoutAccountLogoBinding, @NonNull ResetPwdViewBinding resetPwdViewBinding, @NonNull AccountToolbarBinding accountToolbarBinding) {
        this.rootView = linearLayout;
        this.btnCommit = button;
        this.includeLogo = layoutAccountLogoBinding;
        this.resetPwdView = resetPwdViewBinding;
        this.toolbarInclude = accountToolbarBinding;
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        // id is set to each required ID just before its lookup, so the exception at the end names
        // the view that was missing.
        int id = R.id.btn_commit;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_commit);
        if (button != null) {
            View logoView = ViewBindings.findChildViewById(view, R.id.include_logo_view);
            // An absent logo view leaves includeLogo null instead of aborting the bind.
            LayoutAccountLogoBinding includeLogo = logoView != null ? LayoutAccountLogoBinding.bind(logoView) : null;
            id = R.id.reset_pwd_view;
            View resetPwdView = ViewBindings.findChildViewById(view, R.id.reset_pwd_view);
            if (resetPwdView != null) {
                ResetPwdViewBinding resetPwdViewBinding = ResetPwdViewBinding.bind(resetPwdView);
                id = R.id.toolbar_include;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_include);
                if (toolbarView != null) {
                    // The root passed to bind must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new ActivityResetPasswordBinding((LinearLayout) view, button, includeLogo, resetPwdViewBinding, AccountToolbarBinding.bind(toolbarView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, layout params from the layout's root tag are not resolved against a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the parent can still supply layout params; viewGroup must
        // be non-null when attachToParent is true, because addView is called on it.
        View viewInflate = layoutInflater.inflate(R.layout.activity_reset_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
