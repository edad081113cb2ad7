package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.welderex.media.player.WelderexVideoPlayer;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flDownload;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ProgressBar ivDownloadProgress;

    @NonNull
    public final ImageView ivFullscreenSwitch;

    @NonNull
    public final ImageView ivPlayNext;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivPlayPreview;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView ivVideoBack;

    @NonNull
    public final View layoutControl;

    @NonNull
    public final LayoutVideoDefinitionBinding layoutDefinition;

    @NonNull
    public final View layoutLoading;

    @NonNull
    public final RelativeLayout rlVideoRoot;

    @NonNull
    public final SeekBar sbProgress;

    @NonNull
    public final TextView tvLoadingProgress;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSeekTime;

    @NonNull
    public final TextView tvVideoDefinition;

    @NonNull
    public final TextView tvVideoSpeed;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final WelderexVideoPlayer videoPlayer;

    private VideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDownload, @NonNull ImageView ivDownload, @NonNull ProgressBar ivDownloadProgress, @NonNull ImageView ivFullscreenSwitch, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPlayPreview, @NonNull ImageView ivShare, @NonNull ImageView ivThumb, @NonNull ImageView ivVideoBack, @NonNull View layoutControl, @NonNull LayoutVideoDefinitionBinding layoutDefinition, @NonNull View layoutLoading, @NonNull RelativeLayout rlVideoRoot, @NonNull SeekBar sbProgress, @NonNull TextView tvLoadingProgress, @NonNull TextView tvProgress, @NonNull TextView tvSeekTime, @NonNull TextView tvVideoDefinition, @NonNull TextView tvVideoSpeed, @NonNull TextView tvVideoTitle, @NonNull WelderexVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.flDownload = flDownload;
        this.ivDownload = ivDownload;
        this.ivDownloadProgress = ivDownloadProgress;
        this.ivFullscreenSwitch = ivFullscreenSwitch;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPlayPreview = ivPlayPreview;
        this.ivShare = ivShare;
        this.ivThumb = ivThumb;
        this.ivVideoBack = ivVideoBack;
        this.layoutControl = layoutControl;
        this.layoutDefinition = layoutDefinition;
        this.layoutLoading = layoutLoading;
        this.rlVideoRoot = rlVideoRoot;
        this.sbProgress = sbProgress;
        this.tvLoadingProgress = tvLoadingProgress;
        this.tvProgress = tvProgress;
        this.tvSeekTime = tvSeekTime;
        this.tvVideoDefinition = tvVideoDefinition;
        this.tvVideoSpeed = tvVideoSpeed;
        this.tvVideoTitle = tvVideoTitle;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.video_player;
            WelderexVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.iv_play_preview;
            ImageView ivPlayPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPreview == null) {
                break missingId;
            }

            id = R.id.iv_play_next;
            ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayNext == null) {
                break missingId;
            }

            id = R.id.tv_video_definition;
            TextView tvVideoDefinition = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDefinition == null) {
                break missingId;
            }

            id = R.id.iv_video_back;
            ImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_switch;
            ImageView ivFullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenSwitch == null) {
                break missingId;
            }

            id = R.id.layout_definition;
            View layoutDefinition = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefinition == null) {
                break missingId;
            }
            LayoutVideoDefinitionBinding binding_layoutDefinition = LayoutVideoDefinitionBinding.bind(layoutDefinition);

            id = R.id.rl_video_root;
            RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoRoot == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading_progress;
            TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingProgress == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_seek_time;
            TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekTime == null) {
                break missingId;
            }

            id = R.id.tv_video_speed;
            TextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSpeed == null) {
                break missingId;
            }

            id = R.id.iv_download_progress;
            ProgressBar ivDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadProgress == null) {
                break missingId;
            }

            id = R.id.fl_download;
            FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
            if (flDownload == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.layout_control;
            View layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            return new VideoPlayerBinding((LinearLayout) rootView, flDownload, ivDownload, ivDownloadProgress, ivFullscreenSwitch, ivPlayNext, ivPlayPause, ivPlayPreview, ivShare, ivThumb, ivVideoBack, layoutControl, binding_layoutDefinition, layoutLoading, rlVideoRoot, sbProgress, tvLoadingProgress, tvProgress, tvSeekTime, tvVideoDefinition, tvVideoSpeed, tvVideoTitle, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
