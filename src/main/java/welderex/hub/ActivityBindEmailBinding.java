package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityBindEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCommit;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final ImageView ivAccountDel;

    @NonNull
    public final LayoutAccountLogoBinding logoLayout;

    @NonNull
    public final LayoutPrivacyBinding privacyLayout;

    @NonNull
    public final AccountToolbarBinding titleLayout;

    private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit, @NonNull EditText etEmail, @NonNull ImageView ivAccountDel, @NonNull LayoutAccountLogoBinding logoLayout, @NonNull LayoutPrivacyBinding privacyLayout, @NonNull AccountToolbarBinding titleLayout) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.etEmail = etEmail;
        this.ivAccountDel = ivAccountDel;
        this.logoLayout = logoLayout;
        this.privacyLayout = privacyLayout;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            AccountToolbarBinding binding_titleLayout = AccountToolbarBinding.bind(titleLayout);

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.iv_account_del;
            ImageView ivAccountDel = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountDel == null) {
                break missingId;
            }

            id = R.id.btn_commit;
            TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.logo_layout;
            View logoLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }
            LayoutAccountLogoBinding binding_logoLayout = LayoutAccountLogoBinding.bind(logoLayout);

            id = R.id.privacy_layout;
            View privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }
            LayoutPrivacyBinding binding_privacyLayout = LayoutPrivacyBinding.bind(privacyLayout);

            return new ActivityBindEmailBinding((LinearLayout) rootView, btnCommit, etEmail, ivAccountDel, binding_logoLayout, binding_privacyLayout, binding_titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
