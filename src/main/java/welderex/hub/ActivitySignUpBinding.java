/*
 * Binds the views of the activity_sign_up layout into typed fields. Either inflate overload
 * inflates the layout and hands its root to bind, which finds each child by id, binds the nested
 * include bindings and builds the instance. The button, the email view and the toolbar are
 * required, and a missing one throws. The logo and privacy includes are optional and are left null
 * when the layout lacks them. getRoot returns the LinearLayout given to the constructor.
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

public final class ActivitySignUpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button registeredButton;
    @NonNull
    public final EmailRegisteredViewBinding emailRegisteredView;
    @Nullable
    public final LayoutAccountLogoBinding includeLogo;
    @Nullable
    public final LayoutPrivacyBinding privacyLayout;
    @NonNull
    public final AccountToolbarBinding toolbarInclude;

    public ActivitySignUpBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EmailRegisteredViewBinding emailBinding,
                                  @Nullable LayoutAccountLogoBinding layoutAccountLogoBinding, @Nullable LayoutPrivacyBinding layoutPrivacyBinding,
                                  @NonNull AccountToolbarBinding accountToolbarBinding) {
        this.rootView = linearLayout;
        this.registeredButton = button;
        this.emailRegisteredView = emailBinding;
        this.includeLogo = layoutAccountLogoBinding;
        this.privacyLayout = layoutPrivacyBinding;
        this.toolbarInclude = accountToolbarBinding;
    }

    @NonNull
    public static ActivitySignUpBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so the exception at the end names the first
        // required view that was missing. For example, with the button present but no
        // email_registered_view, the message ends with that view's resource name.
        int id = R.id.btn_registered;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.email_registered_view;
            View emailView = ViewBindings.findChildViewById(view, id);
            if (emailView != null) {
                EmailRegisteredViewBinding emailBinding = EmailRegisteredViewBinding.bind(emailView);
                id = R.id.include_logo_view;
                View logoView = ViewBindings.findChildViewById(view, id);
                // The optional lookups also overwrite id, but only the toolbar check follows them,
                // so any failure after this point reports toolbar_include.
                LayoutAccountLogoBinding logoBinding = logoView != null ? LayoutAccountLogoBinding.bind(logoView) : null;
                id = R.id.ll_welderex_privacy;
                View privacyView = ViewBindings.findChildViewById(view, id);
                LayoutPrivacyBinding privacyBinding = privacyView != null ? LayoutPrivacyBinding.bind(privacyView) : null;
                id = R.id.toolbar_include;
                View toolbarView = ViewBindings.findChildViewById(view, id);
                if (toolbarView != null) {
                    // The root is cast to LinearLayout, so binding a view of another type throws
                    // ClassCastException rather than the missing-view error.
                    return new ActivitySignUpBinding((LinearLayout) view, button, emailBinding, logoBinding, privacyBinding, AccountToolbarBinding.bind(toolbarView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and bind needs that root. The parent still supplies layout params. Attaching is done by
        // hand, so attachToParent true with a null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.activity_sign_up, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
