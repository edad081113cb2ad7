package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.welderex.framework.ui.view.AppCircleProgressBar;

public final class FragmentLessonAudioPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivActionBack;

    @NonNull
    public final ImageView ivActionDownload;

    @NonNull
    public final ImageView ivActionPlayNext;

    @NonNull
    public final ImageView ivActionPlayPause;

    @NonNull
    public final ImageView ivActionPlayPreview;

    @NonNull
    public final ImageView ivAudioBg;

    @NonNull
    public final ImageView ivAudioCover;

    @NonNull
    public final AppCircleProgressBar ivDownloadProgress;

    @NonNull
    public final ImageView ivMediaLoading;

    @NonNull
    public final RecyclerView rvLyrics;

    @NonNull
    public final SeekBar sbMediaProgress;

    @NonNull
    public final TextView tvActionMediaMenu;

    @NonNull
    public final TextView tvActionMediaPlayX;

    @NonNull
    public final TextView tvLyrics;

    @NonNull
    public final TextView tvLyricsTitle;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvMediaDuration;

    @NonNull
    public final TextView tvMediaPosition;

    @NonNull
    public final TextView tvMediaTitle;

    private FragmentLessonAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActionBack, @NonNull ImageView ivActionDownload, @NonNull ImageView ivActionPlayNext, @NonNull ImageView ivActionPlayPause, @NonNull ImageView ivActionPlayPreview, @NonNull ImageView ivAudioBg, @NonNull ImageView ivAudioCover, @NonNull AppCircleProgressBar ivDownloadProgress, @NonNull ImageView ivMediaLoading, @NonNull RecyclerView rvLyrics, @NonNull SeekBar sbMediaProgress, @NonNull TextView tvActionMediaMenu, @NonNull TextView tvActionMediaPlayX, @NonNull TextView tvLyrics, @NonNull TextView tvLyricsTitle, @NonNull TextView tvMainTitle, @NonNull TextView tvMediaDuration, @NonNull TextView tvMediaPosition, @NonNull TextView tvMediaTitle) {
        this.rootView = rootView;
        this.ivActionBack = ivActionBack;
        this.ivActionDownload = ivActionDownload;
        this.ivActionPlayNext = ivActionPlayNext;
        this.ivActionPlayPause = ivActionPlayPause;
        this.ivActionPlayPreview = ivActionPlayPreview;
        this.ivAudioBg = ivAudioBg;
        this.ivAudioCover = ivAudioCover;
        this.ivDownloadProgress = ivDownloadProgress;
        this.ivMediaLoading = ivMediaLoading;
        this.rvLyrics = rvLyrics;
        this.sbMediaProgress = sbMediaProgress;
        this.tvActionMediaMenu = tvActionMediaMenu;
        this.tvActionMediaPlayX = tvActionMediaPlayX;
        this.tvLyrics = tvLyrics;
        this.tvLyricsTitle = tvLyricsTitle;
        this.tvMainTitle = tvMainTitle;
        this.tvMediaDuration = tvMediaDuration;
        this.tvMediaPosition = tvMediaPosition;
        this.tvMediaTitle = tvMediaTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLessonAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLessonAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lesson_audio_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLessonAudioPlayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.iv_action_play_pause;
            ImageView ivActionPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivActionPlayPause == null) {
                break missingId;
            }

            id = R.id.sb_media_progress;
            SeekBar sbMediaProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbMediaProgress == null) {
                break missingId;
            }

            id = R.id.tv_media_duration;
            TextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaDuration == null) {
                break missingId;
            }

            id = R.id.tv_media_position;
            TextView tvMediaPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaPosition == null) {
                break missingId;
            }

            id = R.id.iv_action_download;
            ImageView ivActionDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivActionDownload == null) {
                break missingId;
            }

            id = R.id.iv_action_back;
            ImageView ivActionBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBack == null) {
                break missingId;
            }

            id = R.id.iv_action_play_preview;
            ImageView ivActionPlayPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivActionPlayPreview == null) {
                break missingId;
            }

            id = R.id.iv_action_play_next;
            ImageView ivActionPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (ivActionPlayNext == null) {
                break missingId;
            }

            id = R.id.tv_action_media_menu;
            TextView tvActionMediaMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvActionMediaMenu == null) {
                break missingId;
            }

            id = R.id.tv_action_media_play_x;
            TextView tvActionMediaPlayX = ViewBindings.findChildViewById(rootView, id);
            if (tvActionMediaPlayX == null) {
                break missingId;
            }

            id = R.id.iv_download_progress;
            AppCircleProgressBar ivDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadProgress == null) {
                break missingId;
            }

            id = R.id.tv_media_title;
            TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaTitle == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.iv_audio_cover;
            ImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioCover == null) {
                break missingId;
            }

            id = R.id.tv_lyrics_title;
            TextView tvLyricsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLyricsTitle == null) {
                break missingId;
            }

            id = R.id.rv_lyrics;
            RecyclerView rvLyrics = ViewBindings.findChildViewById(rootView, id);
            if (rvLyrics == null) {
                break missingId;
            }

            id = R.id.iv_audio_bg;
            ImageView ivAudioBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioBg == null) {
                break missingId;
            }

            id = R.id.iv_media_loading;
            ImageView ivMediaLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaLoading == null) {
                break missingId;
            }

            id = R.id.tv_lyrics;
            TextView tvLyrics = ViewBindings.findChildViewById(rootView, id);
            if (tvLyrics == null) {
                break missingId;
            }

            return new FragmentLessonAudioPlayBinding((LinearLayout) rootView, ivActionBack, ivActionDownload, ivActionPlayNext, ivActionPlayPause, ivActionPlayPreview, ivAudioBg, ivAudioCover, ivDownloadProgress, ivMediaLoading, rvLyrics, sbMediaProgress, tvActionMediaMenu, tvActionMediaPlayX, tvLyrics, tvLyricsTitle, tvMainTitle, tvMediaDuration, tvMediaPosition, tvMediaTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
