package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class AppMainAdaptiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout appLeftContainer;

    @NonNull
    public final FrameLayout appRightContainer;

    @NonNull
    public final Guideline guideline;

    private AppMainAdaptiveBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout appLeftContainer, @NonNull FrameLayout appRightContainer, @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.appLeftContainer = appLeftContainer;
        this.appRightContainer = appRightContainer;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppMainAdaptiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppMainAdaptiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_main_adaptive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppMainAdaptiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.app_left_container;
            FrameLayout appLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (appLeftContainer == null) {
                break missingId;
            }

            id = R.id.app_right_container;
            FrameLayout appRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (appRightContainer == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            return new AppMainAdaptiveBinding((LinearLayout) rootView, appLeftContainer, appRightContainer, guideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
