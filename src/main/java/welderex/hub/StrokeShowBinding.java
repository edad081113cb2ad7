package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.welderex.ciku.component.WordStrokeAnimView;

public final class StrokeShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivWordStrokeDefault;

    @NonNull
    public final RecyclerView rvStrokeStep;

    @NonNull
    public final RecyclerView rvStrokeWord;

    @NonNull
    public final WordStrokeAnimView wordStrokeAnimView;

    private StrokeShowBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFeedback, @NonNull ImageView ivPlay, @NonNull ImageView ivWordStrokeDefault, @NonNull RecyclerView rvStrokeStep, @NonNull RecyclerView rvStrokeWord, @NonNull WordStrokeAnimView wordStrokeAnimView) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.ivPlay = ivPlay;
        this.ivWordStrokeDefault = ivWordStrokeDefault;
        this.rvStrokeStep = rvStrokeStep;
        this.rvStrokeWord = rvStrokeWord;
        this.wordStrokeAnimView = wordStrokeAnimView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StrokeShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StrokeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stroke_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StrokeShowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.word_stroke_anim_view;
            WordStrokeAnimView wordStrokeAnimView = ViewBindings.findChildViewById(rootView, id);
            if (wordStrokeAnimView == null) {
                break missingId;
            }

            id = R.id.iv_word_stroke_default;
            ImageView ivWordStrokeDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivWordStrokeDefault == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.rv_stroke_word;
            RecyclerView rvStrokeWord = ViewBindings.findChildViewById(rootView, id);
            if (rvStrokeWord == null) {
                break missingId;
            }

            id = R.id.rv_stroke_step;
            RecyclerView rvStrokeStep = ViewBindings.findChildViewById(rootView, id);
            if (rvStrokeStep == null) {
                break missingId;
            }

            return new StrokeShowBinding((LinearLayout) rootView, btnFeedback, ivPlay, ivWordStrokeDefault, rvStrokeStep, rvStrokeWord, wordStrokeAnimView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
