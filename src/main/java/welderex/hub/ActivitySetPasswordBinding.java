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

public final class ActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCommit;

    @NonNull
    public final LayoutAccountLogoBinding includeLogo;

    @NonNull
    public final EditText inputPwd;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final AccountToolbarBinding toolbarInclude;

    private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit, @NonNull LayoutAccountLogoBinding includeLogo, @NonNull EditText inputPwd, @NonNull ImageView ivShowPwd, @NonNull AccountToolbarBinding toolbarInclude) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.includeLogo = includeLogo;
        this.inputPwd = inputPwd;
        this.ivShowPwd = ivShowPwd;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            AccountToolbarBinding binding_toolbarInclude = AccountToolbarBinding.bind(toolbarInclude);

            id = R.id.iv_show_pwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.btn_commit;
            TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.include_logo;
            View includeLogo = ViewBindings.findChildViewById(rootView, id);
            if (includeLogo == null) {
                break missingId;
            }
            LayoutAccountLogoBinding binding_includeLogo = LayoutAccountLogoBinding.bind(includeLogo);

            id = R.id.input_pwd;
            EditText inputPwd = ViewBindings.findChildViewById(rootView, id);
            if (inputPwd == null) {
                break missingId;
            }

            return new ActivitySetPasswordBinding((LinearLayout) rootView, btnCommit, binding_includeLogo, inputPwd, ivShowPwd, binding_toolbarInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
