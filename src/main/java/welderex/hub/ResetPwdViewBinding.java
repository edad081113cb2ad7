package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ResetPwdViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final EditText etNewPwdConfirm;

    @NonNull
    public final EditText inputNewPwd;

    @NonNull
    public final EditText inputNewPwdConfirm;

    @NonNull
    public final EditText inputOldPwd;

    @NonNull
    public final ImageView ivShowNewPwd;

    @NonNull
    public final ImageView ivShowNewPwdConfirm;

    @NonNull
    public final ImageView ivShowOldPwd;

    private ResetPwdViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd, @NonNull EditText etNewPwdConfirm, @NonNull EditText inputNewPwd, @NonNull EditText inputNewPwdConfirm, @NonNull EditText inputOldPwd, @NonNull ImageView ivShowNewPwd, @NonNull ImageView ivShowNewPwdConfirm, @NonNull ImageView ivShowOldPwd) {
        this.rootView = rootView;
        this.etNewPwd = etNewPwd;
        this.etNewPwdConfirm = etNewPwdConfirm;
        this.inputNewPwd = inputNewPwd;
        this.inputNewPwdConfirm = inputNewPwdConfirm;
        this.inputOldPwd = inputOldPwd;
        this.ivShowNewPwd = ivShowNewPwd;
        this.ivShowNewPwdConfirm = ivShowNewPwdConfirm;
        this.ivShowOldPwd = ivShowOldPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPwdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPwdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reset_pwd_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPwdViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_show_old_pwd;
            ImageView ivShowOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowOldPwd == null) {
                break missingId;
            }

            id = R.id.iv_show_new_pwd;
            ImageView ivShowNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowNewPwd == null) {
                break missingId;
            }

            id = R.id.iv_show_new_pwd_confirm;
            ImageView ivShowNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivShowNewPwdConfirm == null) {
                break missingId;
            }

            id = R.id.input_old_pwd;
            EditText inputOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (inputOldPwd == null) {
                break missingId;
            }

            id = R.id.input_new_pwd;
            EditText inputNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (inputNewPwd == null) {
                break missingId;
            }

            id = R.id.input_new_pwd_confirm;
            EditText inputNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (inputNewPwdConfirm == null) {
                break missingId;
            }

            id = R.id.input_new_pwd;
            EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.input_new_pwd_confirm;
            EditText etNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwdConfirm == null) {
                break missingId;
            }

            return new ResetPwdViewBinding((LinearLayout) rootView, etNewPwd, etNewPwdConfirm, inputNewPwd, inputNewPwdConfirm, inputOldPwd, ivShowNewPwd, ivShowNewPwdConfirm, ivShowOldPwd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
