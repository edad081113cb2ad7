package com.welderex.account.databinding;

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
import welderex.hub.AccountToolbarBinding;

public final class ActivityWelderexUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancellationText;

    @NonNull
    public final View cancellationRow;

    @NonNull
    public final View emailRow;

    @NonNull
    public final View emailSection;

    @NonNull
    public final TextView emailStatusText;

    @NonNull
    public final TextView emailValue;

    @NonNull
    public final View honorRow;

    @NonNull
    public final TextView honorStatusText;

    @NonNull
    public final View huaweiRow;

    @NonNull
    public final View mobileRow;

    @NonNull
    public final TextView mobileValue;

    @NonNull
    public final View otherLoginSection;

    @NonNull
    public final View passwordRow;

    @NonNull
    public final TextView passwordValue;

    @NonNull
    public final View qqRow;

    @NonNull
    public final View qqShareStatus;

    @NonNull
    public final TextView qqStatusText;

    @NonNull
    public final View sinaRow;

    @NonNull
    public final View sinaShareStatus;

    @NonNull
    public final TextView sinaStatusText;

    @NonNull
    public final AccountToolbarBinding titleBar;

    @NonNull
    public final View wechatRow;

    @NonNull
    public final View wechatShareStatus;

    @NonNull
    public final TextView wechatStatusText;

    private ActivityWelderexUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancellationText, @NonNull View cancellationRow, @NonNull View emailRow, @NonNull View emailSection, @NonNull TextView emailStatusText, @NonNull TextView emailValue, @NonNull View honorRow, @NonNull TextView honorStatusText, @NonNull View huaweiRow, @NonNull View mobileRow, @NonNull TextView mobileValue, @NonNull View otherLoginSection, @NonNull View passwordRow, @NonNull TextView passwordValue, @NonNull View qqRow, @NonNull View qqShareStatus, @NonNull TextView qqStatusText, @NonNull View sinaRow, @NonNull View sinaShareStatus, @NonNull TextView sinaStatusText, @NonNull AccountToolbarBinding titleBar, @NonNull View wechatRow, @NonNull View wechatShareStatus, @NonNull TextView wechatStatusText) {
        this.rootView = rootView;
        this.cancellationText = cancellationText;
        this.cancellationRow = cancellationRow;
        this.emailRow = emailRow;
        this.emailSection = emailSection;
        this.emailStatusText = emailStatusText;
        this.emailValue = emailValue;
        this.honorRow = honorRow;
        this.honorStatusText = honorStatusText;
        this.huaweiRow = huaweiRow;
        this.mobileRow = mobileRow;
        this.mobileValue = mobileValue;
        this.otherLoginSection = otherLoginSection;
        this.passwordRow = passwordRow;
        this.passwordValue = passwordValue;
        this.qqRow = qqRow;
        this.qqShareStatus = qqShareStatus;
        this.qqStatusText = qqStatusText;
        this.sinaRow = sinaRow;
        this.sinaShareStatus = sinaShareStatus;
        this.sinaStatusText = sinaStatusText;
        this.titleBar = titleBar;
        this.wechatRow = wechatRow;
        this.wechatShareStatus = wechatShareStatus;
        this.wechatStatusText = wechatStatusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelderexUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelderexUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_welderex_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelderexUserInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            AccountToolbarBinding binding_titleBar = AccountToolbarBinding.bind(titleBar);

            id = R.id.ll_bind_huawei;
            View huaweiRow = ViewBindings.findChildViewById(rootView, id);
            if (huaweiRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_honor;
            View honorRow = ViewBindings.findChildViewById(rootView, id);
            if (honorRow == null) {
                break missingId;
            }

            id = R.id.email_section;
            View emailSection = ViewBindings.findChildViewById(rootView, id);
            if (emailSection == null) {
                break missingId;
            }

            id = R.id.sina_share_status;
            View sinaShareStatus = ViewBindings.findChildViewById(rootView, id);
            if (sinaShareStatus == null) {
                break missingId;
            }

            id = R.id.qq_share_status;
            View qqShareStatus = ViewBindings.findChildViewById(rootView, id);
            if (qqShareStatus == null) {
                break missingId;
            }

            id = R.id.wechat_share_status;
            View wechatShareStatus = ViewBindings.findChildViewById(rootView, id);
            if (wechatShareStatus == null) {
                break missingId;
            }

            id = R.id.cancellation_text;
            TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationText == null) {
                break missingId;
            }

            id = R.id.tv_account_cancellation;
            View cancellationRow = ViewBindings.findChildViewById(rootView, id);
            if (cancellationRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_email;
            View emailRow = ViewBindings.findChildViewById(rootView, id);
            if (emailRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_mob;
            View mobileRow = ViewBindings.findChildViewById(rootView, id);
            if (mobileRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_sina_status;
            View sinaRow = ViewBindings.findChildViewById(rootView, id);
            if (sinaRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_qq_status;
            View qqRow = ViewBindings.findChildViewById(rootView, id);
            if (qqRow == null) {
                break missingId;
            }

            id = R.id.ll_bind_weixin_status;
            View wechatRow = ViewBindings.findChildViewById(rootView, id);
            if (wechatRow == null) {
                break missingId;
            }

            id = R.id.ll_pwd_status;
            View passwordRow = ViewBindings.findChildViewById(rootView, id);
            if (passwordRow == null) {
                break missingId;
            }

            id = R.id.email_value;
            TextView emailValue = ViewBindings.findChildViewById(rootView, id);
            if (emailValue == null) {
                break missingId;
            }

            id = R.id.mobile_value;
            TextView mobileValue = ViewBindings.findChildViewById(rootView, id);
            if (mobileValue == null) {
                break missingId;
            }

            id = R.id.password_value;
            TextView passwordValue = ViewBindings.findChildViewById(rootView, id);
            if (passwordValue == null) {
                break missingId;
            }

            id = R.id.other_login_section;
            View otherLoginSection = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginSection == null) {
                break missingId;
            }

            id = R.id.email_status_text;
            TextView emailStatusText = ViewBindings.findChildViewById(rootView, id);
            if (emailStatusText == null) {
                break missingId;
            }

            id = R.id.honor_status_text;
            TextView honorStatusText = ViewBindings.findChildViewById(rootView, id);
            if (honorStatusText == null) {
                break missingId;
            }

            id = R.id.sina_status_text;
            TextView sinaStatusText = ViewBindings.findChildViewById(rootView, id);
            if (sinaStatusText == null) {
                break missingId;
            }

            id = R.id.qq_status_text;
            TextView qqStatusText = ViewBindings.findChildViewById(rootView, id);
            if (qqStatusText == null) {
                break missingId;
            }

            id = R.id.wechat_status_text;
            TextView wechatStatusText = ViewBindings.findChildViewById(rootView, id);
            if (wechatStatusText == null) {
                break missingId;
            }

            return new ActivityWelderexUserInfoBinding((LinearLayout) rootView, cancellationText, cancellationRow, emailRow, emailSection, emailStatusText, emailValue, honorRow, honorStatusText, huaweiRow, mobileRow, mobileValue, otherLoginSection, passwordRow, passwordValue, qqRow, qqShareStatus, qqStatusText, sinaRow, sinaShareStatus, sinaStatusText, binding_titleBar, wechatRow, wechatShareStatus, wechatStatusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
