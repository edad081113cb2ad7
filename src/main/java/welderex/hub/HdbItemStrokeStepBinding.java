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

public final class HdbItemStrokeStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivStrokeBg;

    @NonNull
    public final ImageView ivStrokeStep;

    @NonNull
    public final TextView tvStrokeStepName;

    private HdbItemStrokeStepBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull ImageView ivStrokeBg, @NonNull ImageView ivStrokeStep, @NonNull TextView tvStrokeStepName) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivStrokeBg = ivStrokeBg;
        this.ivStrokeStep = ivStrokeStep;
        this.tvStrokeStepName = tvStrokeStepName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HdbItemStrokeStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HdbItemStrokeStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hdb_item_stroke_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HdbItemStrokeStepBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_stroke_step_name;
            TextView tvStrokeStepName = ViewBindings.findChildViewById(rootView, id);
            if (tvStrokeStepName == null) {
                break missingId;
            }

            id = R.id.iv_stroke_bg;
            ImageView ivStrokeBg = ViewBindings.findChildViewById(rootView, id);
            if (ivStrokeBg == null) {
                break missingId;
            }

            id = R.id.iv_stroke_step;
            ImageView ivStrokeStep = ViewBindings.findChildViewById(rootView, id);
            if (ivStrokeStep == null) {
                break missingId;
            }

            return new HdbItemStrokeStepBinding((LinearLayout) rootView, divider, ivStrokeBg, ivStrokeStep, tvStrokeStepName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
