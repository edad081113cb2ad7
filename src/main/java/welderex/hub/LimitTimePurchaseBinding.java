package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LimitTimePurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionCouponInflatedFeedback;

    @NonNull
    public final TextView actionCouponInflatedShare;

    @NonNull
    public final TextView btnCouponInflated;

    @NonNull
    public final TextView btnToBuy;

    @NonNull
    public final TextView btnToBuyCountdownEnd;

    @NonNull
    public final TextView btnToCancelCountdownEnd;

    @NonNull
    public final TextView btnToSwell;

    @NonNull
    public final View contentDialogBody;

    @NonNull
    public final View contentDialogBodyCountdownEnd;

    @NonNull
    public final View contentToCouponInflated;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final View layoutPurchaseInfo;

    @NonNull
    public final LinearLayout llCouponInflatedFeedback;

    @NonNull
    public final LinearLayout llCouponInflatedShare;

    @NonNull
    public final TextView tvCouponInflatedFeedback;

    @NonNull
    public final TextView tvCouponInflatedShare;

    @NonNull
    public final TextView tvCouponName;

    @NonNull
    public final TextView tvCouponNameCountdownEnd;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponPriceCountdownEnd;

    @NonNull
    public final TextView tvDilateText;

    @NonNull
    public final TextView tvPromptInfoCountdownEnd;

    @NonNull
    public final TextView tvPurchasePrice;

    @NonNull
    public final TextView tvTopTitle;

    @NonNull
    public final TextView couponLeftTime;

    @NonNull
    public final TextView countdownHour;

    @NonNull
    public final TextView countdownMinute;

    @NonNull
    public final TextView countdownSecond;

    @NonNull
    public final TextSwitcher priceSwitcher;

    @NonNull
    public final TextView tvAppCouponPrice;

    @NonNull
    public final TextView tvAppCouponPriceChange;

    @NonNull
    public final TextView tvAppCouponPriceMax;

    @NonNull
    public final TextView tvAppCouponPriceMaxCountdownEnd;

    @NonNull
    public final TextView tvCouponPriceDetail;

    @NonNull
    public final TextView tvCouponPriceDetailEnd;

    private LimitTimePurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView actionCouponInflatedFeedback, @NonNull TextView actionCouponInflatedShare, @NonNull TextView btnCouponInflated, @NonNull TextView btnToBuy, @NonNull TextView btnToBuyCountdownEnd, @NonNull TextView btnToCancelCountdownEnd, @NonNull TextView btnToSwell, @NonNull View contentDialogBody, @NonNull View contentDialogBodyCountdownEnd, @NonNull View contentToCouponInflated, @NonNull ImageView ivClose, @NonNull View layoutPurchaseInfo, @NonNull LinearLayout llCouponInflatedFeedback, @NonNull LinearLayout llCouponInflatedShare, @NonNull TextView tvCouponInflatedFeedback, @NonNull TextView tvCouponInflatedShare, @NonNull TextView tvCouponName, @NonNull TextView tvCouponNameCountdownEnd, @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponPriceCountdownEnd, @NonNull TextView tvDilateText, @NonNull TextView tvPromptInfoCountdownEnd, @NonNull TextView tvPurchasePrice, @NonNull TextView tvTopTitle, @NonNull TextView couponLeftTime, @NonNull TextView countdownHour, @NonNull TextView countdownMinute, @NonNull TextView countdownSecond, @NonNull TextSwitcher priceSwitcher, @NonNull TextView tvAppCouponPrice, @NonNull TextView tvAppCouponPriceChange, @NonNull TextView tvAppCouponPriceMax, @NonNull TextView tvAppCouponPriceMaxCountdownEnd, @NonNull TextView tvCouponPriceDetail, @NonNull TextView tvCouponPriceDetailEnd) {
        this.rootView = rootView;
        this.actionCouponInflatedFeedback = actionCouponInflatedFeedback;
        this.actionCouponInflatedShare = actionCouponInflatedShare;
        this.btnCouponInflated = btnCouponInflated;
        this.btnToBuy = btnToBuy;
        this.btnToBuyCountdownEnd = btnToBuyCountdownEnd;
        this.btnToCancelCountdownEnd = btnToCancelCountdownEnd;
        this.btnToSwell = btnToSwell;
        this.contentDialogBody = contentDialogBody;
        this.contentDialogBodyCountdownEnd = contentDialogBodyCountdownEnd;
        this.contentToCouponInflated = contentToCouponInflated;
        this.ivClose = ivClose;
        this.layoutPurchaseInfo = layoutPurchaseInfo;
        this.llCouponInflatedFeedback = llCouponInflatedFeedback;
        this.llCouponInflatedShare = llCouponInflatedShare;
        this.tvCouponInflatedFeedback = tvCouponInflatedFeedback;
        this.tvCouponInflatedShare = tvCouponInflatedShare;
        this.tvCouponName = tvCouponName;
        this.tvCouponNameCountdownEnd = tvCouponNameCountdownEnd;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponPriceCountdownEnd = tvCouponPriceCountdownEnd;
        this.tvDilateText = tvDilateText;
        this.tvPromptInfoCountdownEnd = tvPromptInfoCountdownEnd;
        this.tvPurchasePrice = tvPurchasePrice;
        this.tvTopTitle = tvTopTitle;
        this.couponLeftTime = couponLeftTime;
        this.countdownHour = countdownHour;
        this.countdownMinute = countdownMinute;
        this.countdownSecond = countdownSecond;
        this.priceSwitcher = priceSwitcher;
        this.tvAppCouponPrice = tvAppCouponPrice;
        this.tvAppCouponPriceChange = tvAppCouponPriceChange;
        this.tvAppCouponPriceMax = tvAppCouponPriceMax;
        this.tvAppCouponPriceMaxCountdownEnd = tvAppCouponPriceMaxCountdownEnd;
        this.tvCouponPriceDetail = tvCouponPriceDetail;
        this.tvCouponPriceDetailEnd = tvCouponPriceDetailEnd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitTimePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LimitTimePurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.limit_time_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LimitTimePurchaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_dilate_text;
            TextView tvDilateText = ViewBindings.findChildViewById(rootView, id);
            if (tvDilateText == null) {
                break missingId;
            }

            id = R.id.tv_purchase_price;
            TextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchasePrice == null) {
                break missingId;
            }

            id = R.id.tv_coupon_name;
            TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponName == null) {
                break missingId;
            }

            id = R.id.tv_coupon_name_countdown_end;
            TextView tvCouponNameCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponNameCountdownEnd == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price;
            TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price_countdown_end;
            TextView tvCouponPriceCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPriceCountdownEnd == null) {
                break missingId;
            }

            id = R.id.tv_coupon_inflated_feedback;
            TextView tvCouponInflatedFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponInflatedFeedback == null) {
                break missingId;
            }

            id = R.id.action_coupon_inflated_feedback;
            TextView actionCouponInflatedFeedback = ViewBindings.findChildViewById(rootView, id);
            if (actionCouponInflatedFeedback == null) {
                break missingId;
            }

            id = R.id.tv_coupon_inflated_share;
            TextView tvCouponInflatedShare = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponInflatedShare == null) {
                break missingId;
            }

            id = R.id.action_coupon_inflated_share;
            TextView actionCouponInflatedShare = ViewBindings.findChildViewById(rootView, id);
            if (actionCouponInflatedShare == null) {
                break missingId;
            }

            id = R.id.ll_coupon_inflated_feedback;
            LinearLayout llCouponInflatedFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llCouponInflatedFeedback == null) {
                break missingId;
            }

            id = R.id.ll_coupon_inflated_share;
            LinearLayout llCouponInflatedShare = ViewBindings.findChildViewById(rootView, id);
            if (llCouponInflatedShare == null) {
                break missingId;
            }

            id = R.id.content_dialog_body;
            View contentDialogBody = ViewBindings.findChildViewById(rootView, id);
            if (contentDialogBody == null) {
                break missingId;
            }

            id = R.id.content_dialog_body_countdown_end;
            View contentDialogBodyCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (contentDialogBodyCountdownEnd == null) {
                break missingId;
            }

            id = R.id.btn_to_buy;
            TextView btnToBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnToBuy == null) {
                break missingId;
            }

            id = R.id.btn_to_buy_countdown_end;
            TextView btnToBuyCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnToBuyCountdownEnd == null) {
                break missingId;
            }

            id = R.id.btn_to_swell;
            TextView btnToSwell = ViewBindings.findChildViewById(rootView, id);
            if (btnToSwell == null) {
                break missingId;
            }

            id = R.id.btn_coupon_inflated;
            TextView btnCouponInflated = ViewBindings.findChildViewById(rootView, id);
            if (btnCouponInflated == null) {
                break missingId;
            }

            id = R.id.btn_to_cancel_countdown_end;
            TextView btnToCancelCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnToCancelCountdownEnd == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_prompt_info_countdown_end;
            TextView tvPromptInfoCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptInfoCountdownEnd == null) {
                break missingId;
            }

            id = R.id.content_to_coupon_inflated;
            View contentToCouponInflated = ViewBindings.findChildViewById(rootView, id);
            if (contentToCouponInflated == null) {
                break missingId;
            }

            id = R.id.layout_purchase_info;
            View layoutPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchaseInfo == null) {
                break missingId;
            }

            id = R.id.coupon_left_time;
            TextView couponLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (couponLeftTime == null) {
                break missingId;
            }

            id = R.id.countdown_hour;
            TextView countdownHour = ViewBindings.findChildViewById(rootView, id);
            if (countdownHour == null) {
                break missingId;
            }

            id = R.id.countdown_minute;
            TextView countdownMinute = ViewBindings.findChildViewById(rootView, id);
            if (countdownMinute == null) {
                break missingId;
            }

            id = R.id.countdown_second;
            TextView countdownSecond = ViewBindings.findChildViewById(rootView, id);
            if (countdownSecond == null) {
                break missingId;
            }

            id = R.id.price_switcher;
            TextSwitcher priceSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (priceSwitcher == null) {
                break missingId;
            }

            id = R.id.tv_app_coupon_price;
            TextView tvAppCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCouponPrice == null) {
                break missingId;
            }

            id = R.id.tv_app_coupon_price_change;
            TextView tvAppCouponPriceChange = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCouponPriceChange == null) {
                break missingId;
            }

            id = R.id.tv_app_coupon_price_max;
            TextView tvAppCouponPriceMax = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCouponPriceMax == null) {
                break missingId;
            }

            id = R.id.tv_app_coupon_price_max_countdown_end;
            TextView tvAppCouponPriceMaxCountdownEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCouponPriceMaxCountdownEnd == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price_detail;
            TextView tvCouponPriceDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPriceDetail == null) {
                break missingId;
            }

            id = R.id.tv_coupon_price_detail_end;
            TextView tvCouponPriceDetailEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPriceDetailEnd == null) {
                break missingId;
            }

            return new LimitTimePurchaseBinding((LinearLayout) rootView, actionCouponInflatedFeedback, actionCouponInflatedShare, btnCouponInflated, btnToBuy, btnToBuyCountdownEnd, btnToCancelCountdownEnd, btnToSwell, contentDialogBody, contentDialogBodyCountdownEnd, contentToCouponInflated, ivClose, layoutPurchaseInfo, llCouponInflatedFeedback, llCouponInflatedShare, tvCouponInflatedFeedback, tvCouponInflatedShare, tvCouponName, tvCouponNameCountdownEnd, tvCouponPrice, tvCouponPriceCountdownEnd, tvDilateText, tvPromptInfoCountdownEnd, tvPurchasePrice, tvTopTitle, couponLeftTime, countdownHour, countdownMinute, countdownSecond, priceSwitcher, tvAppCouponPrice, tvAppCouponPriceChange, tvAppCouponPriceMax, tvAppCouponPriceMaxCountdownEnd, tvCouponPriceDetail, tvCouponPriceDetailEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
