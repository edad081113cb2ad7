package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class DialogAppAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogIvAdCover;

    @NonNull
    public final View dialogBottomClose;

    @NonNull
    public final View dialogRightClose;

    private DialogAppAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIvAdCover, @NonNull View dialogBottomClose, @NonNull View dialogRightClose) {
        this.rootView = rootView;
        this.dialogIvAdCover = dialogIvAdCover;
        this.dialogBottomClose = dialogBottomClose;
        this.dialogRightClose = dialogRightClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppAdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.dialog_iv_ad_cover;
            ImageView dialogIvAdCover = ViewBindings.findChildViewById(rootView, id);
            if (dialogIvAdCover == null) {
                break missingId;
            }

            id = R.id.dialog_bottom_close;
            View dialogBottomClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomClose == null) {
                break missingId;
            }

            id = R.id.dialog_right_close;
            View dialogRightClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogRightClose == null) {
                break missingId;
            }

            return new DialogAppAdBinding((LinearLayout) rootView, dialogIvAdCover, dialogBottomClose, dialogRightClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
