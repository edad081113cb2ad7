/*
 * Holds the views of a share footer layout: a QR-code frame and image, two recommendation
 * TextViews, and the root ConstraintLayout, which is also exposed as rlShareBottom. The inflate
 * overloads create the layout detached, optionally add it to a parent, and call bind. bind looks
 * up the four children by id in a fixed order. It returns the holder only when all are found,
 * otherwise it throws, naming the first missing id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * The root view (always the same layout file) and a list of all views with ids which will be
 * bound.
 */
public final class LayoutShareBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flQrcode;

    @NonNull
    public final ImageView ivQrcode;

    /**
     * The same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rlShareBottom;

    @NonNull
    public final TextView tvRecommendDef;

    @NonNull
    public final TextView tvRecommendTitle;

    private LayoutShareBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flQrcode, @NonNull ImageView ivQrcode,
            @NonNull ConstraintLayout rlShareBottom, @NonNull TextView tvRecommendDef,
            @NonNull TextView tvRecommendTitle) {
        this.rootView = rootView;
        this.flQrcode = flQrcode;
        this.ivQrcode = ivQrcode;
        this.rlShareBottom = rlShareBottom;
        this.tvRecommendDef = tvRecommendDef;
        this.tvRecommendTitle = tvRecommendTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind expects;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_share_bottom, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareBottomBinding bind(@NonNull View rootView) {
        int id;
        // The order is fl_qrcode, iv_qrcode, tv_recommend_def, tv_recommend_title. The first
        // missing one ends the block with id still set to it, so later views are not searched.
        missingId: {
            id = R.id.fl_qrcode;
            FrameLayout flQrcode = ViewBindings.findChildViewById(rootView, id);
            if (flQrcode == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            // No lookup is made for this view because it is the root, so it can never be the id
            // reported as missing.
            ConstraintLayout rlShareBottom = (ConstraintLayout) rootView;

            id = R.id.tv_recommend_def;
            TextView tvRecommendDef = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendDef == null) {
                break missingId;
            }

            id = R.id.tv_recommend_title;
            TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout a second time for rootView; both casts throw
            // ClassCastException if the layout root has another type.
            return new LayoutShareBottomBinding((ConstraintLayout) rootView, flQrcode, ivQrcode,
                    rlShareBottom, tvRecommendDef, tvRecommendTitle);
        }
        // Resolves the failing id to its resource name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
