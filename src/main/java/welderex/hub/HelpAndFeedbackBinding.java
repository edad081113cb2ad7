package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class HelpAndFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNewFeedback;

    @NonNull
    public final TextView tvCommonQuestion;

    @NonNull
    public final TextView tvComplaint;

    @NonNull
    public final TextView tvContactUs;

    @NonNull
    public final TextView tvNeedFeedback;

    private HelpAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivNewFeedback, @NonNull TextView tvCommonQuestion, @NonNull TextView tvComplaint, @NonNull TextView tvContactUs, @NonNull TextView tvNeedFeedback) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNewFeedback = ivNewFeedback;
        this.tvCommonQuestion = tvCommonQuestion;
        this.tvComplaint = tvComplaint;
        this.tvContactUs = tvContactUs;
        this.tvNeedFeedback = tvNeedFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.help_and_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpAndFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_common_question;
            TextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonQuestion == null) {
                break missingId;
            }

            id = R.id.tv_contact_us;
            TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tv_need_feedback;
            TextView tvNeedFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedFeedback == null) {
                break missingId;
            }

            id = R.id.tv_complaint;
            TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
            if (tvComplaint == null) {
                break missingId;
            }

            id = R.id.iv_new_feedback;
            ImageView ivNewFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivNewFeedback == null) {
                break missingId;
            }

            return new HelpAndFeedbackBinding((LinearLayout) rootView, ivBack, ivNewFeedback, tvCommonQuestion, tvComplaint, tvContactUs, tvNeedFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
