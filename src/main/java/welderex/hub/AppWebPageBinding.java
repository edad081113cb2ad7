package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class AppWebPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flWebContainer;

    @NonNull
    public final ImageView ivToolbarBack;

    @NonNull
    public final ImageView ivToolbarClose;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final SpinKitView loadingView;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final TextView tvToolbarTitle;

    private AppWebPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebContainer, @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarClose, @NonNull LinearLayout llLoading, @NonNull SpinKitView loadingView, @NonNull TextView tvReload, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.flWebContainer = flWebContainer;
        this.ivToolbarBack = ivToolbarBack;
        this.ivToolbarClose = ivToolbarClose;
        this.llLoading = llLoading;
        this.loadingView = loadingView;
        this.tvReload = tvReload;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppWebPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_close;
            ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarClose == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_back;
            ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.tv_reload;
            TextView tvReload = ViewBindings.findChildViewById(rootView, id);
            if (tvReload == null) {
                break missingId;
            }

            id = R.id.fl_web_container;
            FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
            if (flWebContainer == null) {
                break missingId;
            }

            id = R.id.loading_view;
            SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new AppWebPageBinding((LinearLayout) rootView, flWebContainer, ivToolbarBack, ivToolbarClose, llLoading, loadingView, tvReload, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
