// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer). Plain stand-in that hands URL sources on to android.media.MediaPlayer
// (states, prepared / completion / seek / loading callbacks and CurrentPosition info every 500 ms while playing).
// A VidAuth source is resolved as the SDK resolves it: its play auth (Base64 JSON) names the VOD service domain and
// the auth info, and that service's GetPlayInfo answers the play URL, which then plays like a URL source.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mp;
    private String url;
    private VidAuth vidAuth;
    private PlayerConfig config = new PlayerConfig();
    private boolean autoPlay, loop, mute;
    private float volume = 1f;
    private int state = idle;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnRenderingStartListener renderingStartListener;
    private OnStateChangedListener stateChangedListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnSnapShotListener snapShotListener;
    private final Runnable positionTick = new Runnable() {
        @Override public void run() {
            if (state != started || mp == null) return;
            sendInfo(InfoCode.CurrentPosition, mp.getCurrentPosition());
            main.postDelayed(this, 500);
        }
    };

    AliPlayer(Context context) { }

    private void setState(int s) {
        state = s;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(s);
        main.removeCallbacks(positionTick);
        if (s == started) main.post(positionTick);
    }

    private void sendInfo(InfoCode code, long value) {
        if (infoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        infoListener.onInfo(bean);
    }

    private void fail(ErrorCode code, String msg) {
        setState(error);
        if (errorListener != null) errorListener.onError(new ErrorInfo(code, msg));
    }

    public void setDataSource(UrlSource source) { url = source == null ? null : source.getUri(); vidAuth = null; }
    public void setDataSource(VidAuth source) { vidAuth = source; url = null; }

    public void prepare() {
        if (vidAuth != null && url == null) { resolvePlayUrl(vidAuth); return; }
        if (url == null || url.isEmpty()) { fail(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url"); return; }
        releasePlayer();
        mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
            mp.setLooping(loop);
            applyVolume();
            mp.setOnPreparedListener(p -> {
                setState(prepared);
                if (preparedListener != null) preparedListener.onPrepared();
                if (autoPlay) {
                    start();
                    sendInfo(InfoCode.AutoPlayStart, 0);
                }
            });
            mp.setOnCompletionListener(p -> {
                setState(completion);
                if (completionListener != null) completionListener.onCompletion();
            });
            mp.setOnSeekCompleteListener(p -> { if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(); });
            mp.setOnVideoSizeChangedListener((p, w, h) -> { if (videoSizeChangedListener != null) videoSizeChangedListener.onVideoSizeChanged(w, h); });
            mp.setOnErrorListener((p, what, extra) -> { fail(ErrorCode.ERROR_UNKNOWN, "MediaPlayer error " + what + "/" + extra); return true; });
            mp.setOnInfoListener((p, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderingStartListener != null) renderingStartListener.onRenderingStart();
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && loadingStatusListener != null) loadingStatusListener.onLoadingBegin();
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && loadingStatusListener != null) loadingStatusListener.onLoadingEnd();
                return false;
            });
            setState(initalized);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(ErrorCode.ERROR_NETWORK_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    /** Asks the VOD service for the media's play URL (off the main thread), then prepares that URL. */
    private void resolvePlayUrl(VidAuth source) {
        new Thread(() -> {
            String playUrl = null;
            try {
                JSONObject auth = new JSONObject(new String(Base64.getDecoder().decode(source.getPlayAuth()), StandardCharsets.UTF_8));
                URL api = new URL("https://" + auth.getString("PlayDomain") + "/?Action=GetPlayInfo&VideoId=" + URLEncoder.encode(source.getVid(), "UTF-8")
                        + "&AuthInfo=" + URLEncoder.encode(auth.optString("AuthInfo"), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) api.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject info = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    playUrl = info.getJSONObject("PlayInfoList").getJSONArray("PlayInfo").getJSONObject(0).getString("PlayURL");
                }
            } catch (Exception ignored) { }
            String resolved = playUrl;
            main.post(() -> {
                if (resolved == null) { fail(ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "no play info for vid " + source.getVid()); return; }
                url = resolved;
                prepare();
            });
        }, "AliPlayer-vod").start();
    }

    public void start() {
        if (mp == null || (state != prepared && state != paused && state != completion)) return;
        mp.start();
        setState(started);
        if (renderingStartListener != null && mp.getVideoWidth() == 0) renderingStartListener.onRenderingStart();
    }

    public void pause() {
        if (mp != null && state == started) { mp.pause(); setState(paused); }
    }

    public void stop() {
        if (mp != null && (state == prepared || state == started || state == paused || state == completion)) { mp.stop(); setState(stopped); }
    }

    private void releasePlayer() {
        main.removeCallbacks(positionTick);
        if (mp != null) { mp.release(); mp = null; }
    }

    public void release() { releasePlayer(); state = idle; }

    /** Stops playback and returns to idle; listeners, config and the data source stay set. */
    public void reset() { stop(); releasePlayer(); setState(idle); }

    public void seekTo(long position) { seekTo(position, SeekMode.Inaccurate); }

    public void seekTo(long position, SeekMode mode) {
        if (mp == null) return;
        mp.seekTo(position, mode == SeekMode.Accurate ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public long getDuration() { return mp != null && state >= prepared && state != error ? mp.getDuration() : 0; }
    public int getVideoWidth() { return mp == null ? 0 : mp.getVideoWidth(); }
    public int getVideoHeight() { return mp == null ? 0 : mp.getVideoHeight(); }
    public void setAutoPlay(boolean b) { autoPlay = b; }
    public boolean isAutoPlay() { return autoPlay; }
    public void setLoop(boolean b) { loop = b; if (mp != null) mp.setLooping(b); }
    public boolean isLoop() { return loop; }
    public void setMute(boolean b) { mute = b; applyVolume(); }
    public boolean isMute() { return mute; }
    public void setVolume(float v) { volume = v; applyVolume(); }
    public float getVolume() { return volume; }

    private void applyVolume() {
        float v = mute ? 0f : volume;
        if (mp != null) mp.setVolume(v, v);
    }

    public void setSpeed(float speed) {
        if (mp == null || state < prepared || state == error) return;
        try {
            boolean wasPlaying = mp.isPlaying();
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (!wasPlaying) mp.pause();
        } catch (Exception ignored) { }
    }

    public void setDisplay(SurfaceHolder holder) { if (mp != null) mp.setDisplay(holder); }
    public void setSurface(Surface surface) { if (mp != null) mp.setSurface(surface); }
    public void redraw() { }
    public void surfaceChanged() { }
    public void setScaleMode(ScaleMode mode) { }
    public PlayerConfig getConfig() { return config; }
    public void setConfig(PlayerConfig c) { if (c != null) config = c; }
    public void setCacheConfig(CacheConfig c) { }
    public MediaInfo getMediaInfo() { return null; }
    public TrackInfo currentTrack(TrackInfo.Type type) { return null; }
    public void selectTrack(int index) { }

    /** No frame can be taken here: the listener gets no bitmap. */
    public void snapshot() { if (snapShotListener != null) snapShotListener.onSnapShot(null, 0, 0); }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { renderingStartListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { stateChangedListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { videoSizeChangedListener = l; }
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { loadingStatusListener = l; }
    public void setOnTrackChangedListener(OnTrackChangedListener l) { }
    public void setOnSnapShotListener(OnSnapShotListener l) { snapShotListener = l; }
}
