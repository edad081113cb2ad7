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

public final class VoiceCodeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGetVoiceCode;

    @NonNull
    public final TextView tvVoiceCodeHint;

    @NonNull
    public final TextView tvVoiceCodeSent;

    @NonNull
    public final View voiceCodeTip;

    private VoiceCodeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGetVoiceCode, @NonNull TextView tvVoiceCodeHint, @NonNull TextView tvVoiceCodeSent, @NonNull View voiceCodeTip) {
        this.rootView = rootView;
        this.tvGetVoiceCode = tvGetVoiceCode;
        this.tvVoiceCodeHint = tvVoiceCodeHint;
        this.tvVoiceCodeSent = tvVoiceCodeSent;
        this.voiceCodeTip = voiceCodeTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_code_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceCodeViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_get_voice_code;
            TextView tvGetVoiceCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVoiceCode == null) {
                break missingId;
            }

            id = R.id.tv_voice_code_sent;
            TextView tvVoiceCodeSent = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceCodeSent == null) {
                break missingId;
            }

            id = R.id.tv_voice_code_hint;
            TextView tvVoiceCodeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceCodeHint == null) {
                break missingId;
            }

            id = R.id.voice_code_tip;
            View voiceCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (voiceCodeTip == null) {
                break missingId;
            }

            return new VoiceCodeViewBinding((LinearLayout) rootView, tvGetVoiceCode, tvVoiceCodeHint, tvVoiceCodeSent, voiceCodeTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
