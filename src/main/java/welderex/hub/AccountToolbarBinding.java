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

public final class AccountToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View actionView;

    @NonNull
    public final View back;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnToolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitleLeft;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ImageView ivToolbarLeft;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToolbarLeft1;

    @NonNull
    public final TextView tvToolbarLeft2;

    @NonNull
    public final TextView tvToolbarRight;

    @NonNull
    public final TextView tvToolbarRight1;

    @NonNull
    public final TextView tvToolbarRight2;

    @NonNull
    public final TextView tvToolbarTitle;

    private AccountToolbarBinding(@NonNull LinearLayout rootView, @NonNull View actionView, @NonNull View back, @NonNull TextView backButton, @NonNull TextView btnBack, @NonNull TextView btnToolbar, @NonNull ImageView ivBack, @NonNull ImageView ivTitleLeft, @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarLeft, @NonNull TextView rightText, @NonNull TextView title, @NonNull TextView titleText, @NonNull TextView tvBack, @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull TextView tvToolbarLeft1, @NonNull TextView tvToolbarLeft2, @NonNull TextView tvToolbarRight, @NonNull TextView tvToolbarRight1, @NonNull TextView tvToolbarRight2, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.back = back;
        this.backButton = backButton;
        this.btnBack = btnBack;
        this.btnToolbar = btnToolbar;
        this.ivBack = ivBack;
        this.ivTitleLeft = ivTitleLeft;
        this.ivToolbarBack = ivToolbarBack;
        this.ivToolbarLeft = ivToolbarLeft;
        this.rightText = rightText;
        this.title = title;
        this.titleText = titleText;
        this.tvBack = tvBack;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.tvToolbarLeft1 = tvToolbarLeft1;
        this.tvToolbarLeft2 = tvToolbarLeft2;
        this.tvToolbarRight = tvToolbarRight;
        this.tvToolbarRight1 = tvToolbarRight1;
        this.tvToolbarRight2 = tvToolbarRight2;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.action_view;
            View actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_right1;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_left2;
            TextView tvToolbarLeft2 = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarLeft2 == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_left1;
            TextView tvToolbarLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarLeft1 == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_right1;
            TextView tvToolbarRight1 = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarRight1 == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_right2;
            TextView tvToolbarRight2 = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarRight2 == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_left;
            ImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarLeft == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_right;
            TextView tvToolbarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarRight == null) {
                break missingId;
            }

            id = R.id.btn_toolbar;
            TextView btnToolbar = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbar == null) {
                break missingId;
            }

            id = R.id.iv_title_left;
            ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.back;
            View back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AccountToolbarBinding((LinearLayout) rootView, actionView, back, backButton, btnBack, btnToolbar, ivBack, ivTitleLeft, ivToolbarBack, ivToolbarLeft, rightText, title, titleText, tvBack, tvRight, tvTitle, tvToolbarLeft1, tvToolbarLeft2, tvToolbarRight, tvToolbarRight1, tvToolbarRight2, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
