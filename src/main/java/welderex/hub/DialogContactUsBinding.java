/*
 * Binds the contact-us dialog layout. bind checks that seven child views exist but keeps only the
 * close icon and two text views as fields. inflate always inflates detached, attaches to the
 * parent itself only on request, then delegates to bind. bind walks the IDs in a fixed order
 * inside a labeled block. The first missing view breaks out, and the exception names that view's
 * resource, read from the id variable the block last set.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class DialogContactUsBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by getRoot; bind requires it to be a FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContactCustomerService;

    @NonNull
    public final TextView tvSaveWeixinCode;

    public DialogContactUsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvContactCustomerService, @NonNull TextView tvSaveWeixinCode) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.tvContactCustomerService = tvContactCustomerService;
        this.tvSaveWeixinCode = tvSaveWeixinCode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the layout's root tag are not resolved against a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_layout_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContactUsBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return, so control reaches the shared throw below with id still naming
        // the lookup that failed.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The code image, scan label, contact-us title and hint are looked up only to confirm
            // the layout has them; they are not stored in the binding.
            id = R.id.iv_weixin_code;
            ImageView ivWeixinCode = ViewBindings.findChildViewById(rootView, id);
            if (ivWeixinCode == null) {
                break missingId;
            }

            id = R.id.scan_code_add_weixin;
            TextView scanCodeAddWeixin = ViewBindings.findChildViewById(rootView, id);
            if (scanCodeAddWeixin == null) {
                break missingId;
            }

            id = R.id.tv_contact_customer_service;
            TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_contact_us;
            TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
            if (tvContactUs == null) {
                break missingId;
            }

            id = R.id.tv_contact_us_hint;
            // The generic lookup is cast to AppCompatTextView at this assignment, so a view of
            // another type throws ClassCastException here.
            AppCompatTextView tvContactUsHint = ViewBindings.findChildViewById(rootView, id);
            if (tvContactUsHint == null) {
                break missingId;
            }

            id = R.id.tv_save_weixin_code;
            TextView tvSaveWeixinCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveWeixinCode == null) {
                break missingId;
            }

            // Reached only when all seven lookups return a view.
            return new DialogContactUsBinding((FrameLayout) rootView, ivClose,
                    tvContactCustomerService, tvSaveWeixinCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
