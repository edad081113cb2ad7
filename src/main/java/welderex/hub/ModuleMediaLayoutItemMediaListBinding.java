/*
 * View binding for a media list item layout whose root is a FrameLayout holding a play icon, a
 * subtitle and a title. Both inflate overloads inflate without attaching. The view is added to the
 * parent separately when requested, and then bind runs, which looks up each required child and
 * throws if one is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.auth.R;

public final class ModuleMediaLayoutItemMediaListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView titleView;

    public ModuleMediaLayoutItemMediaListBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView playIcon, @NonNull TextView subTitleView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.playIcon = playIcon;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    /**
     * Looks up the required children in order. missingId tracks the id being looked up, so the
     * exception names the first one missing.
     */
    @NonNull
    public static ModuleMediaLayoutItemMediaListBinding bind(@NonNull View view) {
        // R.id.center only has to exist under the root; the view found is not kept in any field,
        // and its id comes from a different R class than the other three.
        int missingId = R.id.center;
        if (ViewBindings.findChildViewById(view, R.id.center) != null) {
            missingId = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.iv_play;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.iv_play);
            if (playIcon != null) {
                missingId = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.tv_sub_title;
                TextView subTitleView = (TextView) ViewBindings.findChildViewById(view, cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.tv_sub_title);
                if (subTitleView != null) {
                    missingId = cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.tv_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.tv_title);
                    if (titleView != null) {
                        // The root is cast to FrameLayout, so a layout with another root type
                        // fails here with a ClassCastException.
                        return new ModuleMediaLayoutItemMediaListBinding((FrameLayout) view, playIcon, subTitleView, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ModuleMediaLayoutItemMediaListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the inflated root gets no layout parameters from a container
        // and is never attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ModuleMediaLayoutItemMediaListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is not passed to inflate. The parent, when given, only supplies layout
        // parameters, and attaching happens in the separate addView step, so bind always receives
        // the inflated root itself.
        View inflate = layoutInflater.inflate(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.module_media_layout_item_media_list, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
