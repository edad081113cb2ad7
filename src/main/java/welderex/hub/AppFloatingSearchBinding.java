package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class AppFloatingSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout floatingSearchContentContainer;

    @NonNull
    public final FrameLayout searchBarContainer;

    private AppFloatingSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout floatingSearchContentContainer, @NonNull FrameLayout searchBarContainer) {
        this.rootView = rootView;
        this.floatingSearchContentContainer = floatingSearchContentContainer;
        this.searchBarContainer = searchBarContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFloatingSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFloatingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_floating_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFloatingSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.search_bar_container;
            FrameLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = R.id.floating_search_content_container;
            FrameLayout floatingSearchContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (floatingSearchContentContainer == null) {
                break missingId;
            }

            return new AppFloatingSearchBinding((LinearLayout) rootView, floatingSearchContentContainer, searchBarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
