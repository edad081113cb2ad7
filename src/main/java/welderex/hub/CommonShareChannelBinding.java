package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class CommonShareChannelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View shareByFriends;

    @NonNull
    public final View shareByQq;

    @NonNull
    public final View shareByQzone;

    @NonNull
    public final View shareBySina;

    @NonNull
    public final View shareByWeixin;

    private CommonShareChannelBinding(@NonNull LinearLayout rootView, @NonNull View shareByFriends, @NonNull View shareByQq, @NonNull View shareByQzone, @NonNull View shareBySina, @NonNull View shareByWeixin) {
        this.rootView = rootView;
        this.shareByFriends = shareByFriends;
        this.shareByQq = shareByQq;
        this.shareByQzone = shareByQzone;
        this.shareBySina = shareBySina;
        this.shareByWeixin = shareByWeixin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonShareChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_share_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonShareChannelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.share_by_friends;
            View shareByFriends = ViewBindings.findChildViewById(rootView, id);
            if (shareByFriends == null) {
                break missingId;
            }

            id = R.id.share_by_qq;
            View shareByQq = ViewBindings.findChildViewById(rootView, id);
            if (shareByQq == null) {
                break missingId;
            }

            id = R.id.share_by_qzone;
            View shareByQzone = ViewBindings.findChildViewById(rootView, id);
            if (shareByQzone == null) {
                break missingId;
            }

            id = R.id.share_by_sina;
            View shareBySina = ViewBindings.findChildViewById(rootView, id);
            if (shareBySina == null) {
                break missingId;
            }

            id = R.id.share_by_weixin;
            View shareByWeixin = ViewBindings.findChildViewById(rootView, id);
            if (shareByWeixin == null) {
                break missingId;
            }

            return new CommonShareChannelBinding((LinearLayout) rootView, shareByFriends, shareByQq, shareByQzone, shareBySina, shareByWeixin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
