package com.welderex.framework.databinding;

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

public final class BaseLayoutLimitedTimePurchaseViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bgLimitedTime;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvLimitedMoreCoupon;

    @NonNull
    public final TextView tvLimitedPurchaseNow;

    private BaseLayoutLimitedTimePurchaseViewBinding(@NonNull LinearLayout rootView, @NonNull View bgLimitedTime, @NonNull TextView tvCountdown, @NonNull TextView tvLimitedMoreCoupon, @NonNull TextView tvLimitedPurchaseNow) {
        this.rootView = rootView;
        this.bgLimitedTime = bgLimitedTime;
        this.tvCountdown = tvCountdown;
        this.tvLimitedMoreCoupon = tvLimitedMoreCoupon;
        this.tvLimitedPurchaseNow = tvLimitedPurchaseNow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutLimitedTimePurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutLimitedTimePurchaseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_layout_limited_time_purchase_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutLimitedTimePurchaseViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.bg_limited_time;
            View bgLimitedTime = ViewBindings.findChildViewById(rootView, id);
            if (bgLimitedTime == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_limited_more_coupon;
            TextView tvLimitedMoreCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitedMoreCoupon == null) {
                break missingId;
            }

            id = R.id.tv_limited_purchase_now;
            TextView tvLimitedPurchaseNow = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitedPurchaseNow == null) {
                break missingId;
            }

            return new BaseLayoutLimitedTimePurchaseViewBinding((LinearLayout) rootView, bgLimitedTime, tvCountdown, tvLimitedMoreCoupon, tvLimitedPurchaseNow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
