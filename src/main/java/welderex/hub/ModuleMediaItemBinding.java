package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ModuleMediaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomSheet;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView reserverText;

    @NonNull
    public final TextView totalText;

    private ModuleMediaItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomSheet, @NonNull TextView closeButton, @NonNull RecyclerView recycleView, @NonNull TextView reserverText, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.closeButton = closeButton;
        this.recycleView = recycleView;
        this.reserverText = reserverText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMediaItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.reserver_text;
            TextView reserverText = ViewBindings.findChildViewById(rootView, id);
            if (reserverText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            return new ModuleMediaItemBinding((LinearLayout) rootView, bottomSheet, closeButton, recycleView, reserverText, totalText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
