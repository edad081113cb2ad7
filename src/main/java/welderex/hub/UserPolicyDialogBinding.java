/*
 * Ties the user-policy dialog layout to typed fields. inflate creates the layout and passes it to
 * bind, which looks up each required child and throws if any is missing. Only the root, the agree
 * and disagree buttons and the policy text are kept; the two background images and the title are
 * checked for presence and then dropped.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class UserPolicyDialogBinding implements ViewBinding {
    @NonNull
    public final TextView agreeButton;
    @NonNull
    public final TextView disagreeButton;
    @NonNull
    public final TextView policyText;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments come in the order root, agree, policy text, disagree, which is the order bind
     * passes them; swapping the last two would wire the wrong views to the fields.
     */
    public UserPolicyDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.agreeButton = textView;
        this.policyText = textView2;
        this.disagreeButton = textView3;
    }

    @NonNull
    public static UserPolicyDialogBinding bind(@NonNull View view) {
        // i always holds the ID being checked, so the message names the first missing view: with
        // tv_disagree absent, i becomes R.id.tv_disagree before its lookup fails.
        int i = R.id.btn_agree;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_agree);
        if (textView != null) {
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_policy_bg)) != null) {
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_policy_bg_logo)) != null) {
                    i = R.id.tv_app_policy;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_app_policy);
                    if (textView2 != null) {
                        i = R.id.tv_disagree;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_disagree);
                        if (textView3 != null) {
                            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_policy_dialog_title)) != null) {
                                // The root is cast to ConstraintLayout, so a root of another type
                                // fails with ClassCastException even when every child exists.
                                return new UserPolicyDialogBinding((ConstraintLayout) view, textView, textView2, textView3);
                            }
                            i = R.id.tv_policy_dialog_title;
                        }
                    }
                } else {
                    i = R.id.iv_policy_bg_logo;
                }
            } else {
                i = R.id.iv_policy_bg;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static UserPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserPolicyDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout params and is never attached during inflation;
        // attaching happens below when requested.
        View inflate = layoutInflater.inflate(R.layout.dialog_layout_user_policy, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
