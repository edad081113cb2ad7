package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutAccountInputBinding accountInputView;

    @NonNull
    public final TextView btnCommit;

    @NonNull
    public final AccountLogoLayoutBinding logoLayout;

    @NonNull
    public final AccountToolbarBinding titleBar;

    @NonNull
    public final TextView tvEmailIntro;

    @NonNull
    public final TextView tvEmailSent;

    @NonNull
    public final ResetPwdViewBinding updatePwdView;

    private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull LayoutAccountInputBinding accountInputView, @NonNull TextView btnCommit, @NonNull AccountLogoLayoutBinding logoLayout, @NonNull AccountToolbarBinding titleBar, @NonNull TextView tvEmailIntro, @NonNull TextView tvEmailSent, @NonNull ResetPwdViewBinding updatePwdView) {
        this.rootView = rootView;
        this.accountInputView = accountInputView;
        this.btnCommit = btnCommit;
        this.logoLayout = logoLayout;
        this.titleBar = titleBar;
        this.tvEmailIntro = tvEmailIntro;
        this.tvEmailSent = tvEmailSent;
        this.updatePwdView = updatePwdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.account_input_view;
            View accountInputView = ViewBindings.findChildViewById(rootView, id);
            if (accountInputView == null) {
                break missingId;
            }
            LayoutAccountInputBinding binding_accountInputView = LayoutAccountInputBinding.bind(accountInputView);

            id = R.id.update_pwd_view;
            View updatePwdView = ViewBindings.findChildViewById(rootView, id);
            if (updatePwdView == null) {
                break missingId;
            }
            ResetPwdViewBinding binding_updatePwdView = ResetPwdViewBinding.bind(updatePwdView);

            id = R.id.tv_email_intro;
            TextView tvEmailIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailIntro == null) {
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
            AccountLogoLayoutBinding binding_logoLayout = AccountLogoLayoutBinding.bind(logoLayout);

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            AccountToolbarBinding binding_titleBar = AccountToolbarBinding.bind(titleBar);

            id = R.id.tv_email_sent;
            TextView tvEmailSent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailSent == null) {
                break missingId;
            }

            return new ActivityForgetPasswordBinding((LinearLayout) rootView, binding_accountInputView, btnCommit, binding_logoLayout, binding_titleBar, tvEmailIntro, tvEmailSent, binding_updatePwdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
