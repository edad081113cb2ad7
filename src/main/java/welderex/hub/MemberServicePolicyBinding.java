/*
 * View binding for a member-service policy layout: a LinearLayout root holding a status ImageView
 * and a protocol TextView. Both inflate overloads build the view tree from the layout resource and
 * pass it to bind. bind looks up both children by id and throws if either is absent; getRoot
 * returns the root layout.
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

public final class MemberServicePolicyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final ImageView statusIcon;

    public MemberServicePolicyBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView statusIcon, @NonNull TextView protocolText) {
        this.rootLayout = rootLayout;
        this.statusIcon = statusIcon;
        this.protocolText = protocolText;
    }

    @NonNull
    public static MemberServicePolicyBinding bind(@NonNull View rootView) {
        // missingId starts as the icon id and switches to the text id only after the icon is
        // found, so the exception names the first required view that is missing.
        int missingId = R.id.iv_member_service_status;
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_member_service_status);
        if (statusIcon != null) {
            // The root view itself must be a LinearLayout; any other type fails the cast.
            LinearLayout root = (LinearLayout) rootView;
            int protocolTextId = R.id.tv_user_member_service_protocol;
            TextView protocolText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_member_service_protocol);
            if (protocolText != null) {
                return new MemberServicePolicyBinding(root, statusIcon, protocolText);
            }
            missingId = protocolTextId;
        }
        // Reached whenever a required child is missing; the message carries that view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static MemberServicePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MemberServicePolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps bind working on the
        // inflated root rather than the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.layout_welderex_member_service_policy, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
