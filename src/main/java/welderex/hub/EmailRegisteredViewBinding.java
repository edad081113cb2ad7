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

public final class EmailRegisteredViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final View focusView;

    @NonNull
    public final EditText inputUserEmail;

    @NonNull
    public final EditText inputUserPwd;

    @NonNull
    public final EditText inputUserPwdConfirm;

    @NonNull
    public final ImageView ivEmailDel;

    @NonNull
    public final ImageView ivShowPwd;

    @NonNull
    public final ImageView ivShowPwdConfirm;

    private EmailRegisteredViewBinding(@NonNull LinearLayout rootView, @NonNull EditText editText, @NonNull View focusView, @NonNull EditText inputUserEmail, @NonNull EditText inputUserPwd, @NonNull EditText inputUserPwdConfirm, @NonNull ImageView ivEmailDel, @NonNull ImageView ivShowPwd, @NonNull ImageView ivShowPwdConfirm) {
        this.rootView = rootView;
        this.editText = editText;
        this.focusView = focusView;
        this.inputUserEmail = inputUserEmail;
        this.inputUserPwd = inputUserPwd;
        this.inputUserPwdConfirm = inputUserPwdConfirm;
        this.ivEmailDel = ivEmailDel;
        this.ivShowPwd = ivShowPwd;
        this.ivShowPwdConfirm = ivShowPwdConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailRegisteredViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailRegisteredViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_registered_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailRegisteredViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.focus_view;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_user_email;
            EditText inputUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputUserEmail == null) {
                break missingId;
            }

            id = R.id.iv_email_del;
            ImageView ivEmailDel = ViewBindings.findChildViewById(rootView, id);
            if (ivEmailDel == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd;
            ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwd == null) {
                break missingId;
            }

            id = R.id.iv_show_pwd_confirm;
            ImageView ivShowPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPwdConfirm == null) {
                break missingId;
            }

            id = R.id.input_user_pwd;
            EditText inputUserPwd = ViewBindings.findChildViewById(rootView, id);
            if (inputUserPwd == null) {
                break missingId;
            }

            id = R.id.input_user_pwd_confirm;
            EditText inputUserPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (inputUserPwdConfirm == null) {
                break missingId;
            }

            return new EmailRegisteredViewBinding((LinearLayout) rootView, editText, focusView, inputUserEmail, inputUserPwd, inputUserPwdConfirm, ivEmailDel, ivShowPwd, ivShowPwdConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
