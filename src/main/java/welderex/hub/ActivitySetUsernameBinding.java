/*
 * Binds the set-username screen's layout to typed view fields. bind looks up the commit button,
 * name input, delete icon and toolbar include by id in that order and stops at the first one
 * missing, throwing a NullPointerException that names its resource; the logo include may be absent
 * and is then null. The inflate overloads build the view tree from activity_set_username,
 * optionally add it to a parent, and then go through bind, so an instance is only created from a
 * tree whose required views were all found.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivitySetUsernameBinding implements ViewBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final ImageView deleteNameIcon;
    /**
     * Null when bind finds no view with include_logo_view.
     */
    @Nullable
    public final LayoutAccountLogoBinding includeLogo;
    @NonNull
    public final EditText inputName;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AccountToolbarBinding toolbar;

    public ActivitySetUsernameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit, @Nullable LayoutAccountLogoBinding includeLogo, @NonNull EditText inputName, @NonNull ImageView deleteNameIcon, @NonNull AccountToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.includeLogo = includeLogo;
        this.inputName = inputName;
        this.deleteNameIcon = deleteNameIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySetUsernameBinding bind(@NonNull View rootView) {
        // id always holds the view id being looked up, so the failure message names the first
        // view that was missing.
        int id = R.id.btn_commit;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_commit);
        if (button != null) {
            // The logo layout is optional
            View logoView = ViewBindings.findChildViewById(rootView, R.id.include_logo_view);
            // A nested include gets its own binding, built from the child view that was found.
            LayoutAccountLogoBinding includeLogo = logoView != null ? LayoutAccountLogoBinding.bind(logoView) : null;
            id = R.id.input_name;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_name);
            if (editText != null) {
                id = R.id.iv_name_del;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_name_del);
                if (imageView != null) {
                    id = R.id.toolbar_include;
                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar_include);
                    if (toolbarView != null) {
                        AccountToolbarBinding toolbar = AccountToolbarBinding.bind(toolbarView);
                        // The root itself is cast to LinearLayout, so binding a root of another
                        // type fails with ClassCastException rather than the missing-view error.
                        return new ActivitySetUsernameBinding((LinearLayout) rootView, button, includeLogo, editText, imageView, toolbar);
                    }
                }
            }
        }

        // Reached only when a required view is missing; id still holds the lookup that failed,
        // e.g. R.id.iv_name_del when the button and input were found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivitySetUsernameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so layout params come from parent while adding the
        // view is left to the next step.
        View view = layoutInflater.inflate(R.layout.activity_set_username, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ActivitySetUsernameBinding inflate(@NonNull LayoutInflater paramLayoutInflater) {
        // With no parent, the view is created detached and gets no parent-derived layout params.
        return inflate(paramLayoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
