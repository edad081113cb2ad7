/*
 * Defers a policy text call: run passes the stored checked flag, the activity and an app id to the
 * view's showPolicyText.
 */
package welderex.hub;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welderex.policy.ui.AppMemberServicePolicyView;

public final class PolicyRunnable implements Runnable {
    public final AppMemberServicePolicyView policyView;
    public final boolean checked;
    public final Activity activity;
    public final int appId;

    public PolicyRunnable(AppMemberServicePolicyView appMemberServicePolicyView, boolean checked, FragmentActivity fragmentActivity) {
        this.policyView = appMemberServicePolicyView;
        this.checked = checked;
        this.activity = fragmentActivity;
        // The id is fixed at construction; callers do not supply it.
        this.appId = 17204;
    }

    @Override
    public final void run() {
        this.policyView.showPolicyText(this.checked, this.activity, this.appId);
    }
}
