package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class AppInputPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View contentInputPanel;

    @NonNull
    public final View contentWildcard;

    @NonNull
    public final ImageView ivInputAsr;

    @NonNull
    public final ImageView ivInputHelp;

    @NonNull
    public final ImageView ivInputHwr;

    @NonNull
    public final ImageView ivInputKeyboard;

    @NonNull
    public final ImageView ivInputMark;

    @NonNull
    public final ImageView ivInputOcr;

    @NonNull
    public final ImageView ivInputStar;

    private AppInputPanelBinding(@NonNull LinearLayout rootView, @NonNull View contentInputPanel, @NonNull View contentWildcard, @NonNull ImageView ivInputAsr, @NonNull ImageView ivInputHelp, @NonNull ImageView ivInputHwr, @NonNull ImageView ivInputKeyboard, @NonNull ImageView ivInputMark, @NonNull ImageView ivInputOcr, @NonNull ImageView ivInputStar) {
        this.rootView = rootView;
        this.contentInputPanel = contentInputPanel;
        this.contentWildcard = contentWildcard;
        this.ivInputAsr = ivInputAsr;
        this.ivInputHelp = ivInputHelp;
        this.ivInputHwr = ivInputHwr;
        this.ivInputKeyboard = ivInputKeyboard;
        this.ivInputMark = ivInputMark;
        this.ivInputOcr = ivInputOcr;
        this.ivInputStar = ivInputStar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppInputPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_input_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppInputPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_input_keyboard;
            ImageView ivInputKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (ivInputKeyboard == null) {
                break missingId;
            }

            id = R.id.iv_input_hwr;
            ImageView ivInputHwr = ViewBindings.findChildViewById(rootView, id);
            if (ivInputHwr == null) {
                break missingId;
            }

            id = R.id.iv_input_asr;
            ImageView ivInputAsr = ViewBindings.findChildViewById(rootView, id);
            if (ivInputAsr == null) {
                break missingId;
            }

            id = R.id.iv_input_ocr;
            ImageView ivInputOcr = ViewBindings.findChildViewById(rootView, id);
            if (ivInputOcr == null) {
                break missingId;
            }

            id = R.id.content_wildcard;
            View contentWildcard = ViewBindings.findChildViewById(rootView, id);
            if (contentWildcard == null) {
                break missingId;
            }

            id = R.id.iv_input_help;
            ImageView ivInputHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivInputHelp == null) {
                break missingId;
            }

            id = R.id.iv_input_star;
            ImageView ivInputStar = ViewBindings.findChildViewById(rootView, id);
            if (ivInputStar == null) {
                break missingId;
            }

            id = R.id.iv_input_mark;
            ImageView ivInputMark = ViewBindings.findChildViewById(rootView, id);
            if (ivInputMark == null) {
                break missingId;
            }

            id = R.id.content_input_panel;
            View contentInputPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentInputPanel == null) {
                break missingId;
            }

            return new AppInputPanelBinding((LinearLayout) rootView, contentInputPanel, contentWildcard, ivInputAsr, ivInputHelp, ivInputHwr, ivInputKeyboard, ivInputMark, ivInputOcr, ivInputStar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
