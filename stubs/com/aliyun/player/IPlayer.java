// Stand-in for the Aliyun player SDK (com.aliyun.player.IPlayer): player states, modes and listener types.
package com.aliyun.player;

import android.graphics.Bitmap;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;

public interface IPlayer {
    int unknow = -1, idle = 0, initalized = 1, prepared = 2, started = 3, paused = 4, stopped = 5, completion = 6, error = 7;

    // Playback calls made on an IPlayer reference (AliPlayer implements them).
    void prepare();
    void start();
    void pause();
    void stop();
    void release();
    void seekTo(long position);
    long getDuration();
    MediaInfo getMediaInfo();
    TrackInfo currentTrack(TrackInfo.Type type);
    void selectTrack(int index);

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }
    enum SeekMode { Accurate, Inaccurate }

    interface OnPreparedListener { void onPrepared(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnRenderingStartListener { void onRenderingStart(); }
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }
    interface OnSnapShotListener { void onSnapShot(Bitmap bm, int width, int height); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float netSpeed);
        void onLoadingEnd();
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);
        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }
}
