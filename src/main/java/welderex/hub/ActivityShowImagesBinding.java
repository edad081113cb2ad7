/*
 * Binds the show-images layout to typed fields: a root RelativeLayout, a circle page indicator,
 * close and back image views, and a view pager. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the result to bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when all four are found. getRoot returns the root layout
 * given to the constructor.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.viewpagerindicator.CirclePageIndicator;

public final class ActivityShowImagesBinding implements ViewBinding {
    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImageBack;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ViewPager viewPager;

    public ActivityShowImagesBinding(@NonNull RelativeLayout relativeLayout, @NonNull CirclePageIndicator circlePageIndicator, @NonNull ImageView closeImage, @NonNull ImageView backImage, @NonNull ViewPager pager) {
        this.root = relativeLayout;
        this.indicator = circlePageIndicator;
        this.ivClose = closeImage;
        this.ivImageBack = backImage;
        this.viewPager = pager;
    }

    /**
     * Looks up indicator, close, back and pager in that order, and the first null falls through to
     * the throw. For example, if iv_close is absent, id still holds R.id.iv_close and the message
     * names that resource. The cast of view to RelativeLayout requires the layout's root to be a
     * RelativeLayout, or a ClassCastException is thrown instead.
     */
    @NonNull
    public static ActivityShowImagesBinding bind(@NonNull View view) {
        // id tracks the view being looked up, so the exception names the first missing view.
        int id = R.id.indicator;
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
        if (circlePageIndicator != null) {
            id = R.id.iv_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (closeImage != null) {
                id = R.id.iv_image_back;
                ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_image_back);
                if (backImage != null) {
                    id = R.id.viewPager;
                    ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                    if (pager != null) {
                        return new ActivityShowImagesBinding((RelativeLayout) view, circlePageIndicator, closeImage, backImage, pager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the view is inflated without parent layout params and is
     * not attached anywhere.
     */
    @NonNull
    public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityShowImagesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which bind needs. Attaching is then done by hand with addView.
        View inflate = layoutInflater.inflate(R.layout.base_layout_activity_show_images, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
