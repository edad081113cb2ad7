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

public final class LayoutAccountInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final ImageView ivMobileDel;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final VoiceCodeViewBinding voiceCodeView;

    private LayoutAccountInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount, @NonNull EditText etVerifyCode, @NonNull ImageView ivMobileDel, @NonNull TextView tvGetCode, @NonNull VoiceCodeViewBinding voiceCodeView) {
        this.rootView = rootView;
        this.etAccount = etAccount;
        this.etVerifyCode = etVerifyCode;
        this.ivMobileDel = ivMobileDel;
        this.tvGetCode = tvGetCode;
        this.voiceCodeView = voiceCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_account_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccountInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.et_account;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.iv_mobile_del;
            ImageView ivMobileDel = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileDel == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.voice_code_view;
            View voiceCodeView = ViewBindings.findChildViewById(rootView, id);
            if (voiceCodeView == null) {
                break missingId;
            }
            VoiceCodeViewBinding binding_voiceCodeView = VoiceCodeViewBinding.bind(voiceCodeView);

            return new LayoutAccountInputBinding((LinearLayout) rootView, etAccount, etVerifyCode, ivMobileDel, tvGetCode, binding_voiceCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
