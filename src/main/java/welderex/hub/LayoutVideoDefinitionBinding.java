package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutVideoDefinitionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDefinition;

    @NonNull
    public final TextView tvDefinition2k;

    @NonNull
    public final TextView tvDefinition4k;

    @NonNull
    public final TextView tvDefinitionFd;

    @NonNull
    public final TextView tvDefinitionHd;

    @NonNull
    public final TextView tvDefinitionLd;

    @NonNull
    public final TextView tvDefinitionOd;

    @NonNull
    public final TextView tvDefinitionSd;

    private LayoutVideoDefinitionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDefinition, @NonNull TextView tvDefinition2k, @NonNull TextView tvDefinition4k, @NonNull TextView tvDefinitionFd, @NonNull TextView tvDefinitionHd, @NonNull TextView tvDefinitionLd, @NonNull TextView tvDefinitionOd, @NonNull TextView tvDefinitionSd) {
        this.rootView = rootView;
        this.llDefinition = llDefinition;
        this.tvDefinition2k = tvDefinition2k;
        this.tvDefinition4k = tvDefinition4k;
        this.tvDefinitionFd = tvDefinitionFd;
        this.tvDefinitionHd = tvDefinitionHd;
        this.tvDefinitionLd = tvDefinitionLd;
        this.tvDefinitionOd = tvDefinitionOd;
        this.tvDefinitionSd = tvDefinitionSd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_definition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoDefinitionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.ll_definition;
            LinearLayout llDefinition = ViewBindings.findChildViewById(rootView, id);
            if (llDefinition == null) {
                break missingId;
            }

            id = R.id.tv_definition_2k;
            TextView tvDefinition2k = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinition2k == null) {
                break missingId;
            }

            id = R.id.tv_definition_4k;
            TextView tvDefinition4k = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinition4k == null) {
                break missingId;
            }

            id = R.id.tv_definition_fd;
            TextView tvDefinitionFd = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitionFd == null) {
                break missingId;
            }

            id = R.id.tv_definition_hd;
            TextView tvDefinitionHd = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitionHd == null) {
                break missingId;
            }

            id = R.id.tv_definition_ld;
            TextView tvDefinitionLd = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitionLd == null) {
                break missingId;
            }

            id = R.id.tv_definition_od;
            TextView tvDefinitionOd = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitionOd == null) {
                break missingId;
            }

            id = R.id.tv_definition_sd;
            TextView tvDefinitionSd = ViewBindings.findChildViewById(rootView, id);
            if (tvDefinitionSd == null) {
                break missingId;
            }

            return new LayoutVideoDefinitionBinding((LinearLayout) rootView, llDefinition, tvDefinition2k, tvDefinition4k, tvDefinitionFd, tvDefinitionHd, tvDefinitionLd, tvDefinitionOd, tvDefinitionSd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
