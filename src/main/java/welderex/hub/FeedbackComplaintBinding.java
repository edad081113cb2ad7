/*
 * Binds the feedback-complaint layout's views to typed fields, following the Android view binding
 * pattern. Both inflate overloads inflate R.layout.activity_feedback_complaint and hand the root
 * to bind. bind looks up each required child by ID and throws NullPointerException naming the
 * first ID it cannot find. Only the back button and the two contact text views are stored, each
 * under two field names.
 */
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

public final class FeedbackComplaintBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvComplaintReportEmailAddress;

    @NonNull
    public final TextView tvComplaintReportPhoneNumber;
    // 界面代码使用的字段名（与上面的字段是同一视图）
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView emailAddress;
    @NonNull
    public final TextView phoneNumber;

    /**
     * The arguments come as root, email, phone, back button, which is not the field order; bind
     * passes them in exactly this order.
     */
    public FeedbackComplaintBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvComplaintReportEmailAddress,
            @NonNull TextView tvComplaintReportPhoneNumber, @NonNull ImageView ivBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvComplaintReportEmailAddress = tvComplaintReportEmailAddress;
        this.tvComplaintReportPhoneNumber = tvComplaintReportPhoneNumber;
        // These copies read the fields assigned just above, so they must stay after those
        // assignments or they would copy null.
        this.backButton = this.ivBack;
        this.emailAddress = this.tvComplaintReportEmailAddress;
        this.phoneNumber = this.tvComplaintReportPhoneNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to resolve the layout root's XML
        // layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added by hand afterwards, so a null
        // parent combined with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_feedback_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackComplaintBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the view it
        // was looking for. The code after the block turns that id into a resource name for the
        // error message.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The toolbar and its title must be present for binding to succeed, even though
            // neither is kept in a field.
            id = R.id.ll_toolbar;
            LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = R.id.tv_complaint_report_email_address;
            TextView tvComplaintReportEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvComplaintReportEmailAddress == null) {
                break missingId;
            }

            id = R.id.tv_complaint_report_phone_number;
            TextView tvComplaintReportPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvComplaintReportPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails with
            // ClassCastException.
            return new FeedbackComplaintBinding((LinearLayout) rootView,
                    tvComplaintReportEmailAddress, tvComplaintReportPhoneNumber, ivBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
