package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View privacyAgree;

    @NonNull
    public final View privacyPolicy;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final CheckBox tvPrivacyTitle;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final View userAgreement;

    private LayoutPrivacyBinding(@NonNull LinearLayout rootView, @NonNull View privacyAgree, @NonNull View privacyPolicy, @NonNull TextView privacyText, @NonNull TextView tvPrivacyPolicy, @NonNull CheckBox tvPrivacyTitle, @NonNull TextView tvUserAgreement, @NonNull View userAgreement) {
        this.rootView = rootView;
        this.privacyAgree = privacyAgree;
        this.privacyPolicy = privacyPolicy;
        this.privacyText = privacyText;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvPrivacyTitle = tvPrivacyTitle;
        this.tvUserAgreement = tvUserAgreement;
        this.userAgreement = userAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivacyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.user_agreement;
            View userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.privacy_agree;
            View privacyAgree = ViewBindings.findChildViewById(rootView, id);
            if (privacyAgree == null) {
                break missingId;
            }

            id = R.id.tv_privacy_title;
            CheckBox tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyTitle == null) {
                break missingId;
            }

            return new LayoutPrivacyBinding((LinearLayout) rootView, privacyAgree, privacyPolicy, privacyText, tvPrivacyPolicy, tvPrivacyTitle, tvUserAgreement, userAgreement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
